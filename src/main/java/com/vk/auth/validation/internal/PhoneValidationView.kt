package com.vk.auth.validation.internal

/**
 * The screen side of phone validation: it shows the validation dialogs (the unlink warning among
 * them) and hands the user's answers to its presenter.
 */
internal interface PhoneValidationView : PhoneValidationContract.View {
    val presenter: PhoneValidationContract.Presenter
}
