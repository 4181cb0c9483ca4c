/*
 * Returns a fragment's DI context, built once per fragment view model with two parents: the
 * enclosing scope's context and the one fragmentContextProvider gives for this fragment. A
 * lifecycle observer on the fragment is registered when the context is created.
 */
package com.vk.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vk.di.context.DiContextImpl
import com.vk.di.context.DiContextImplFactory
import com.vk.di.context.DiContextViewModel
import com.vk.di.context.DiContextViewModelFactory
import com.vk.di.context.FragmentDiContextObserver
import com.vk.di.context.fragmentDiContextAttributes
import com.vk.di.context.fragmentParentDiContextAttributes
import com.vk.di.internal.activityContextFactory
import com.vk.di.internal.fragmentContextFactory
import com.vk.di.internal.fragmentContextProvider

internal class FragmentDiContextProvider(
    private val factory: DiContextImplFactory
) : (Fragment) -> DiContextImpl {
    override fun invoke(fragment: Fragment): DiContextImpl {
        return with(fragmentDiContextAttributes) {
            val viewModel = ViewModelProvider(fragment, DiContextViewModelFactory.instance)
                .get(DiContextViewModel::class.java)
            var contextImpl = viewModel.contextImpl
            if (contextImpl == null) {
                // The first parent is the parent fragment's context for a nested fragment, else
                // the host activity's; requireActivity throws IllegalStateException when the
                // fragment is not attached. The attributes passed are
                // fragmentParentDiContextAttributes, not the set held as receiver.
                contextImpl = factory.create(
                    parentContexts = listOf(
                        fragment.parentFragment?.let { fragmentContextFactory(it) }
                            ?: activityContextFactory(fragment.requireActivity()),
                        fragmentContextProvider(fragment)
                    ),
                    attributes = fragmentParentDiContextAttributes
                )
                viewModel.contextImpl = contextImpl
                fragment.lifecycle.addObserver(FragmentDiContextObserver(viewModel))
            }
            contextImpl
        }
    }
}
