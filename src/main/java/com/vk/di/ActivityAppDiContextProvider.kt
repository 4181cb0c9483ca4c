/*
 * Returns an activity's DI context whose one parent is the application's context. The context is
 * kept in a DiContextViewModel from ViewModelProvider, so it is built on the first call and reused
 * while that view model lives, across configuration changes too. A cleanup callback is put on the
 * view model when the context is created.
 */
package com.vk.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.vk.di.context.ActivityDiContextCleanup
import com.vk.di.context.DiContextImpl
import com.vk.di.context.DiContextImplFactory
import com.vk.di.context.DiContextViewModel
import com.vk.di.context.DiContextViewModelFactory
import com.vk.di.context.activityAppDiContextAttributes
import com.vk.di.context.activityDiContextAttributes
import com.vk.di.context.getDiContext

internal class ActivityAppDiContextProvider(
    private val factory: DiContextImplFactory
) : (ComponentActivity) -> DiContextImpl {
    override fun invoke(activity: ComponentActivity): DiContextImpl {
        return with(activityDiContextAttributes) {
            val viewModel = ViewModelProvider(activity, DiContextViewModelFactory.instance)
                .get(DiContextViewModel::class.java)
            var diContextImpl = viewModel.diContextImpl
            // Null only on the first call for this view model.
            if (diContextImpl == null) {
                diContextImpl = factory.create(
                    parentContexts = listOf(activity.application.getDiContext()),
                    attributes = activityAppDiContextAttributes
                )
                viewModel.diContextImpl = diContextImpl
                viewModel.clearCallback = ActivityDiContextCleanup(viewModel)
            }
            diContextImpl
        }
    }
}
