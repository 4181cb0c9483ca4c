/*
 * Wraps a WebApiApplication as an IdentityAdapterItem built with the fixed argument 3.
 */
package com.vk.superapp.browser.internal.ui.identity.items

import com.vk.superapp.api.dto.app.WebApiApplication

class IdentityAdapterApp(val app: WebApiApplication) : IdentityAdapterItem(3)
