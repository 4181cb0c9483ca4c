/*
 * Wraps a WebIdentityCard as an IdentityAdapterItem tied to the vk_identity_item layout resource.
 */
package com.vk.superapp.browser.internal.ui.identity.items

import com.vk.superapp.api.dto.identity.WebIdentityCard

import info.dombezzabot.client.R

class IdentityAdapterItemCard(val identityCard: WebIdentityCard) : IdentityAdapterItem(R.layout.vk_identity_item)
