/*
 * A base broadcast receiver whose final onReceive does nothing, so subclasses cannot react to
 * delivered intents.
 */
package ru.garrobex.dbz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal abstract class SilentPushReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) = Unit
}
