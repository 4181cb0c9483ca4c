/*
 * Drives phone-based sign-in: a code is requested by SMS or call for the stored phone, and that
 * code is then exchanged for auth data. Each request goes to a customer or worker endpoint
 * depending on ApiService.isClient and runs through BaseViewModel's response handlers. On success,
 * login saves the token, user id and user, sets isSucceed for the UI, and refreshes the chat
 * configuration. Set phone before calling requestCall, requestSms or getToken. Only login
 * initializes user.
 */
package ru.brisarex.dbz.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.brisarex.dbz.chat.ChatManager
import ru.brisarex.dbz.data.AuthData
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.data.repositories.communication.ICommunicationApiRepository
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.error.InvalidPhoneError
import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.AuthEvent

class AuthViewModel(
    private val communicationApiRepository: ICommunicationApiRepository,
) : BaseViewModel() {

    /**
     * Reading this before login has run throws, because the lateinit property is still unset.
     */
    lateinit var user: User

    var phone: String = ""

    private val codeFromCall by lazy { mutableStateOf(true) }

    val isSucceed: MutableState<Boolean> = mutableStateOf(false)
    val lastButtonClickTime by lazy { MutableStateFlow(0L) }

    /**
     * Removes only spaces, dashes and plus signs, so "+7 912-345" becomes "7912345". Parentheses
     * and other characters are kept.
     */
    private fun removeDashes(phoneNumber: String): String =
        phoneNumber.replace(" ", "").replace("-", "").replace("+", "")

    fun getCode(
        phoneNumber: String,
        isSms: Boolean,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The call is wrapped in a suspend lambda so that the handler runs it, not this method.
        val request = suspend {
            val formattedNumber = removeDashes(phoneNumber)
            val mode = if (isSms) "SMS" else "CALL"
            if (ApiService.isClient)
                ApiService.getInstance().getCodeCustomer(formattedNumber, mode)
            else
                ApiService.getInstance().getCodeWorker(formattedNumber, mode)
        }
        // The success callback calls onSuccess first, so the analytics event is reported only if
        // onSuccess returns without throwing.
        handleEmptyResponseWithError(request, {
            onSuccess.invoke()
            AnalyticsManager.reportAuthEvent(
                if (isSms) AuthEvent.REQUESTED_SMS else AuthEvent.REQUESTED_CALL
            )
        }, onError)
    }

    fun login(authData: AuthData) {
        user = authData.user
        Preferences.saveToken(authData.token)
        Preferences.saveUserId(authData.user.id)
        Repository.saveUser(authData.user)

        // This is set only after the token, id and user are saved, so anything observing isSucceed
        // finds them already stored.
        isSucceed.value = true
        ChatManager.updateConfiguration()
        AnalyticsManager.reportAuthEvent(AuthEvent.LOGGED_IN)
    }

    fun getToken(code: String, onError: (Throwable) -> Unit) {
        val request = suspend {
            // This uses the phone field, so it must still hold the number the code was sent to.
            val formattedNumber = removeDashes(phone)
            if (ApiService.isClient) ApiService.getInstance().getTokenCustomer(formattedNumber, code) else
                ApiService.getInstance().getTokenWorker(formattedNumber, code)
        }
        handleResponseWithError(request, { login(it) }, onError)
    }

    fun sendFirebaseToken(token: String) {
        viewModelScope.launch {
            // Only registered users get their notification token sent
            if (Preferences.getToken() != null) {
                communicationApiRepository.updateNotificationToken(token)
            }
        }
    }

    fun requestCall(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // An empty phone fails at once with InvalidPhoneError and sends no request. A
        // whitespace-only value still passes.
        if (phone.isEmpty())
            return onError(InvalidPhoneError())
        getCode(phone, false, onSuccess, onError)
    }

    fun requestSms(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        if (phone.isEmpty())
            return onError(InvalidPhoneError())
        getCode(phone, true, onSuccess, onError)
    }
}
