package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/**
 * Presenter of the verification method selector, as far as SelectedMethodFilter reads it: the
 * method the user is on (null before one is chosen) and the methods the server offers.
 */
internal class MethodSelectorPresenter(
    var selectedMethodType: VerificationMethodTypes?,
    var availableMethodTypes: Set<VerificationMethodTypes>
)
