/*
 * Loads a URL in a WebView and watches each navigation for the OAuth blank.html redirect on the VK
 * host. When that redirect arrives, it reads the result from the redirect and completes auth
 * through UrlCheckPresenter, then leaves the screen unless the result reported success. Both the
 * url and authState arguments must be present, because the non-null assertions throw otherwise.
 */
package com.vk.auth.verification.url

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vk.api.sdk.VKHost
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.states.VkAuthState
import info.dombezzabot.client.R

open class UrlCheckFragment : BaseAuthFragment() {

    /**
     * Set in onCreate from the "url" argument and loaded once the WebView exists.
     */
    private lateinit var url: String

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        return UrlCheckPresenter(arguments?.getParcelable<VkAuthState>("authState")!!)
    }

    override fun setUiLocked(locked: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vk_auth_check_url_fragment, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    // Replacing '#' with '?' turns the fragment into a query so getQueryParameter
                    // can read it. For example, blank.html#access_token=abc&user_id=5 yields token
                    // "abc" and user id 5.
                    val uri = Uri.parse(url.replace('#', '?'))

                    if ("oauth.${VKHost.mutableHost}" == uri.host && "/blank.html" == uri.path) {
                        val isSuccess = uri.getQueryParameter("success") == "1"
                        val token = uri.getQueryParameter("access_token")
                        val secret = uri.getQueryParameter("secret")
                        val userId = uri.getQueryParameter("user_id")?.toLongOrNull()?.let(::UserId)

                        val presenter = presenter as UrlCheckPresenter

                        // A token plus a numeric user_id runs a full auth with them. If those are
                        // missing but success=1 is present, it falls back to doAuth. A user_id
                        // that does not parse as a Long counts as missing.
                        if (token != null && userId != null) {
                            val authResult = AuthResult(token, secret, userId)
                            val authMetaInfo = presenter.signUpData.sakgpfw
                            val apiCall = AuthHelper.auth(presenter.sakgpey_2, authResult, authMetaInfo)
                            presenter.run(apiCall)
                        } else if (isSuccess) {
                            presenter.doAuth(presenter.sakgpfj)
                        }

                        // Any redirect without success=1 closes the screen, even after an auth
                        // call was started above.
                        if (!isSuccess) {
                            activity?.onBackPressed()
                        }

                        // Returning true stops the WebView from loading the blank page. Every
                        // other URL returns false and loads normally.
                        return true
                    }

                    return false
                }
            }
            loadUrl(this@UrlCheckFragment.url)
        }
    }
}
