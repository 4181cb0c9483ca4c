package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKHost
import info.dombezzabot.client.R
import java.util.UUID

/**
 * The "VK ID" sign-in button: the VK ID logo and label on the accent background. A click opens
 * the VK ID web sign-in, which hands a silent token for a new uuid to the VK redirect url.
 */
class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        text = "VK ID"
        setTextColor(context.getColor(R.color.vk_white))
        setBackgroundColor(0xFF0077FF.toInt())
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vk_ic_logo_vkid_composite, 0, 0, 0)
        compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
        setOnClickListener {
            val uri = Uri.parse(VKHost.serviceUrl("id") + "/auth").buildUpon()
                .appendQueryParameter("app_id", VK.config.appId.toString())
                .appendQueryParameter("uuid", UUID.randomUUID().toString())
                .appendQueryParameter("response_type", "silent_token")
                .appendQueryParameter("redirect_uri", context.getString(R.string.vk_external_oauth_redirect_url))
                .build()
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
