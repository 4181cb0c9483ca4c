/*
 * A function object that throws IllegalStateException on every call; unlike the other stubs, it
 * has no shared instance.
 */
package com.vk.di.internal

@PublishedApi
internal class DependencyFactoryStubTwo
    : (() -> Any) -> Any {

    override fun invoke(provider: () -> Any): Any {
        throw IllegalStateException("Register implementation")
    }

}
