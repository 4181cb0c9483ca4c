/*
 * A function object that maps a Fragment to Any and throws IllegalStateException on every call; it
 * has no shared instance.
 */
package com.vk.di.internal

import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentContextStubThree
    : (Fragment) -> Any {

    override fun invoke(fragment: Fragment): Any {
        throw IllegalStateException("Register implementation")
    }

}
