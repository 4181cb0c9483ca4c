/*
 * Gives activities a shared start-up path and a shared record of lifecycle events. onCreate fixes
 * the night mode, initializes Preferences, Repository and Maps, and creates the notification view
 * model. The pause, restart, resume and stop callbacks each append their state to a process-wide
 * list and publish it as the current state.
 */
package ru.brisarex.dbz.ui.base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableStateListOf
import com.google.android.gms.maps.MapsInitializer
import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.models.notifications.NotificationInfo
import ru.brisarex.dbz.data.states.ActivityState
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ComplaintViewModel
import ru.brisarex.dbz.viewmodels.NotificationViewModel

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Held in the companion, so every subclass instance appends to the same list, and nothing
         * here removes entries.
         */
        val activityStates = mutableStateListOf<ActivityState>()
        /**
         * Starts as OnCreate, though onCreate records nothing. After onPause then onResume, it
         * holds OnResume.
         */
        val currentLifecycleState: MutableStateFlow<ActivityState> = MutableStateFlow(ActivityState.OnCreate)
    }

    val complaintViewModel         : ComplaintViewModel by viewModels()
    val notificationViewModel      : NotificationViewModel by viewModels()
    val baseOrderViewModel         : BaseOrderViewModel by viewModels()

    var notificationMessage: NotificationInfo? = null

    /* app initial */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Preferences.init(this)
        // Both inits run before the view model is first touched below.
        Repository.init(context = this)
        // forces the view model to be created
        notificationViewModel

        MapsInitializer.initialize(applicationContext)
    }

    /* app state */
    override fun onPause() {
        super.onPause()
        activityStates.add(ActivityState.OnPause)
        currentLifecycleState.value = ActivityState.OnPause
    }

    /**
     * Marked final, unlike onPause and onResume, so subclasses cannot stop this state from being
     * recorded.
     */
    final override fun onRestart() {
        super.onRestart()
        activityStates.add(ActivityState.OnRestart)
        currentLifecycleState.value = ActivityState.OnRestart
    }

    override fun onResume() {
        super.onResume()
        // forces the view model to be created
        notificationViewModel
        activityStates.add(ActivityState.OnResume)
        currentLifecycleState.value = ActivityState.OnResume

    }

    final override fun onStop() {
        super.onStop()
        activityStates.add(ActivityState.OnStop)
        currentLifecycleState.value = ActivityState.OnStop
    }
}
