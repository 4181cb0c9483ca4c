/*
 * Implements the personal discount provider for the modal bottom sheet, keeping the given action
 * controller as its only state.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.ui.shortcats.ActionController
import com.vk.superapp.browser.ui.discount.PersonalDiscountModalBottomSheet

class PersonalDiscountProviderImpl(
    private val actionController: ActionController,
) : PersonalDiscountModalBottomSheet.PersonalDiscountProvider
