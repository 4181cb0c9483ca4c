/*
 * A closed set of activity lifecycle events, each a singleton object, so `when` checks over them
 * can be exhaustive.
 */
package ru.brisarex.dbz.data.states

sealed class ActivityState{
    object OnCreate : ActivityState()
    object OnResume : ActivityState()
    object OnStop : ActivityState()
    object OnPause : ActivityState()
    object OnRestart : ActivityState()
}
