/*
 * Turns a check-access response into a function that hands the response token to a callback's
 * onAccessApproved.
 */
package com.vk.auth.verification.checkaccess

import com.vk.auth.main.AuthCallback
import com.vk.superapp.api.dto.auth.CheckAccessResponse

internal class ApproveAccessAction(
    private val response: CheckAccessResponse,
) : (AuthCallback) -> Unit {
    override fun invoke(callback: AuthCallback) = callback.onAccessApproved(response.token)
}
