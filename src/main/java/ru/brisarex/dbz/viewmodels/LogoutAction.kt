package ru.brisarex.dbz.viewmodels

import android.content.Context
import android.webkit.CookieManager

import ru.brisarex.dbz.chat.ChatManager
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.vk_auth.VkAuthManager

class LogoutAction(private val context: Context, private val onSuccess: () -> Unit) {

    suspend fun run() {
        //Очищаем сохраненную информацию с устройства
        Preferences.clearAll(context)
        //Удаляем данные о токенах от вк и куки
        VkAuthManager.authManager.apply {
            // The VK token and the WebView cookies are cleared only when VK reports a session;
            // otherwise the cookies stay.
            if (this.isLoggedIn()) {
                clearAccessToken()
                // A null callback means nothing waits for the removal, which finishes
                // asynchronously.
                CookieManager.getInstance().removeAllCookies(null)
            }
        }
        //Очищаем сохраненный список с чатами
        ChatManager.messages.clear()

        // This runs only after preferences and the chat list are cleared.
        onSuccess()
    }
}
