/*
 * Runs a callback once when the recorded activity states show OnRestart just before the latest
 * entry. Collecting the lifecycle flow makes this check repeat on each state change.
 */
package ru.brisarex.dbz.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import ru.brisarex.dbz.data.states.ActivityState
import ru.brisarex.dbz.ui.base.BaseActivity

import timber.log.Timber

@Composable
fun ResumeHandler(onResume: () -> Unit) {
    val currentState by BaseActivity.currentLifecycleState.collectAsState()
    val activityStates = BaseActivity.activityStates
    Timber.v("activityStates: ${activityStates.toList()}")
    // getOrNull yields null for fewer than two states, so the callback is skipped then.
    val previousStateIsResume = activityStates.getOrNull(activityStates.lastIndex - 1) == ActivityState.OnRestart
    if (previousStateIsResume) LaunchedEffect(Unit) {
        onResume()
    }
}
