/*
 * The default held by fragmentContextFactory; calling it always throws IllegalStateException until
 * real code replaces that variable with a shared instance.
 */
package com.vk.di.internal

import androidx.fragment.app.Fragment
import com.vk.di.context.DiContext

@PublishedApi
internal class FragmentContextStubOne
    : (Fragment) -> DiContext {

    override fun invoke(fragment: Fragment): DiContext {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = FragmentContextStubOne()
    }
}
