/*
 * Stores the outcome of a one-shot location Task in Compose state as a LatLng.
 */
package ru.brisarex.dbz.ui

import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class MapLocationCompleteListener(
    private val state: MutableState<LatLng?>,
) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        // A failed task leaves the state untouched. Reading result on a failed Task would throw.
        if (!task.isSuccessful) return
        val result: Location? = task.result
        // A successful task with no location sets the state to null, unlike a failure.
        state.value =
            result?.run {
                LatLng(latitude, longitude)
            }
    }
}
