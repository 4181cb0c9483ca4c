/*
 * Declares a class built from a Context and a SharedPreferences file.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.content.SharedPreferences

internal class SessionsEditor(context: Context, prefFile: SharedPreferences)
