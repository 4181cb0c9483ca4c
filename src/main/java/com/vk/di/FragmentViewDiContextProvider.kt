/*
 * Returns a DI context for a fragment's view, parented on fragmentContextFactory's context for the
 * same fragment. It is cached in the fragment-scoped view model's viewDiContextImpl slot, and its
 * observer watches the view lifecycle, not the fragment's.
 */
package com.vk.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vk.di.context.DiContextImpl
import com.vk.di.context.DiContextImplFactory
import com.vk.di.context.DiContextViewModel
import com.vk.di.context.DiContextViewModelFactory
import com.vk.di.context.FragmentViewDiContextObserver
import com.vk.di.context.fragmentDiContextAttributes
import com.vk.di.internal.fragmentContextFactory

internal class FragmentViewDiContextProvider(
    private val factory: DiContextImplFactory
) : (Fragment) -> DiContextImpl {
    override fun invoke(fragment: Fragment): DiContextImpl {
        return with(fragmentDiContextAttributes) {
            val viewModel = ViewModelProvider(fragment, DiContextViewModelFactory.instance)
                .get(DiContextViewModel::class.java)
            var contextImpl = viewModel.viewDiContextImpl
            if (contextImpl == null) {
                contextImpl = factory.create(
                    parentContexts = listOf(fragmentContextFactory(fragment)),
                    attributes = fragmentDiContextAttributes
                )
                viewModel.viewDiContextImpl = contextImpl
                // viewLifecycleOwner throws IllegalStateException when there is no view lifecycle,
                // so the creating call needs the fragment's view to be alive.
                fragment.viewLifecycleOwner.lifecycle.addObserver(FragmentViewDiContextObserver(viewModel))
            }
            contextImpl
        }
    }
}
