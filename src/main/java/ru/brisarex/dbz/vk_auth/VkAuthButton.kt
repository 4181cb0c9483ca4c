/*
 * Embeds the VK fast-login platform button in Compose and hands its sign-in result to the caller.
 * On first composition, a success callback stored globally on VkAuthManager is pointed at
 * onCompleted. The button's touch listener treats a release as a click, logs that sign-in has
 * started, and then performs the click.
 */
package ru.brisarex.dbz.vk_auth

import android.view.MotionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.brisarex.dbz.data.VkAuthData
import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.AuthEvent

@Composable
fun VkAuthButton(
    onCompleted: (VkAuthData) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp
) {
    // Установка глобального колбэка при поднятии композаблa
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time this composable enters
        // composition; a different onCompleted passed on a later recomposition is not picked up.
        VkAuthManager.externalAuthSuccessCallback = { data ->
            onCompleted(data)
        }
    }

    Box(
        modifier = modifier.padding(horizontal = horizontalPadding, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { context ->
                VkFastLoginButton(context).apply {
                    setOnTouchListener { _, event ->
                        val clicked = event.action == MotionEvent.ACTION_UP &&
                                x <= event.x && event.x <= x + width &&
                                y <= event.y && event.y <= y + height

                        if (clicked) {
                            AnalyticsManager.reportAuthEvent(AuthEvent.STARTED_AUTH_BY_VK)
                            // Returning true consumes the release, so the click happens only
                            // through this performClick call. Returning false for other events
                            // leaves them to the view's own handling.
                            performClick()
                            true
                        } else false
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .shadow(2.dp, RoundedCornerShape(12.dp))
        )
    }
}
