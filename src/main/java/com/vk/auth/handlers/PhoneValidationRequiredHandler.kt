/*
 * Stores a FragmentActivity and an auth-result Observable consumer; it declares no behaviour.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

internal class PhoneValidationRequiredHandler(
  private val activity: FragmentActivity,
  private val authAction: (Observable<AuthResult>) -> Unit
)
