/*
 * Returns a fragment's root DI context, kept in the fragment's DiContextViewModel so it outlives
 * configuration changes. Its single parent is the parent fragment's context from
 * fragmentContextProvider or, for a top-level fragment, the activity's context from
 * activityContextProvider.
 */
package com.vk.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vk.di.context.DiContextImpl
import com.vk.di.context.DiContextImplFactory
import com.vk.di.context.DiContextViewModel
import com.vk.di.context.DiContextViewModelFactory
import com.vk.di.context.FragmentDiContextCleanup
import com.vk.di.context.fragmentDiContextAttributes
import com.vk.di.context.fragmentRootDiContextAttributes
import com.vk.di.internal.activityContextProvider
import com.vk.di.internal.fragmentContextProvider

internal class FragmentParentDiContextProvider(
    private val factory: DiContextImplFactory
) : (Fragment) -> DiContextImpl {
    override fun invoke(fragment: Fragment): DiContextImpl {
        return with(fragmentDiContextAttributes) {
            val viewModel = ViewModelProvider(fragment, DiContextViewModelFactory.instance)
                .get(DiContextViewModel::class.java)
            var diContextImpl = viewModel.diContextImpl
            if (diContextImpl == null) {
                // Created only when the view model has no diContextImpl yet; requireActivity
                // throws IllegalStateException if the fragment is detached.
                diContextImpl = factory.create(
                    parentContexts = listOf(
                        fragment.parentFragment?.let { fragmentContextProvider(it) }
                            ?: activityContextProvider(fragment.requireActivity())
                    ),
                    attributes = fragmentRootDiContextAttributes
                )
                viewModel.diContextImpl = diContextImpl
                // Cleanup is put on the view model as a callback, not as a lifecycle observer.
                viewModel.clearCallback = FragmentDiContextCleanup(viewModel)
            }
            diContextImpl
        }
    }
}
