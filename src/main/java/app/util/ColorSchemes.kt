package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.superapp.core.utils.WebLogger

/**
 * App glue the link handlers of the mini app browser hold: opens a link outside the app when the
 * browser cannot open it itself.
 */
class ColorSchemes {

    /**
     * Hands link to whatever app handles it (the web browser for an http link). Nothing happens
     * when no app does.
     */
    fun openLinkInExternalApp(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            WebLogger.e(e)
        }
    }
}
