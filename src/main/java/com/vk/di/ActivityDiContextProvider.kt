/*
 * Returns an activity's DI context, built once per activity view model and parented on the context
 * that activityContextProvider gives for the same activity. Later calls with the same
 * ViewModelStore get the stored instance back.
 */
package com.vk.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.vk.di.context.ActivityDiContextObserver
import com.vk.di.context.DiContextImpl
import com.vk.di.context.DiContextImplFactory
import com.vk.di.context.DiContextViewModel
import com.vk.di.context.DiContextViewModelFactory
import com.vk.di.context.activityDiContextAttributes
import com.vk.di.internal.activityContextProvider

internal class ActivityDiContextProvider(
    private val factory: DiContextImplFactory
) : (ComponentActivity) -> DiContextImpl {
    override fun invoke(activity: ComponentActivity): DiContextImpl {
        return with(activityDiContextAttributes) {
            val viewModel = ViewModelProvider(activity, DiContextViewModelFactory.instance)
                .get(DiContextViewModel::class.java)
            var contextImpl = viewModel.contextImpl
            if (contextImpl == null) {
                contextImpl = factory.create(
                    parentContexts = listOf(activityContextProvider(activity)),
                    attributes = activityDiContextAttributes
                )
                viewModel.contextImpl = contextImpl
                // The observer is handed the view model, not the context, and it is registered
                // only on the call that creates the context.
                activity.lifecycle.addObserver(ActivityDiContextObserver(viewModel))
            }
            contextImpl
        }
    }
}
