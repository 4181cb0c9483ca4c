/*
 * The default held by dependencyFactory; calling it with a provider always throws
 * IllegalStateException until real code replaces that variable.
 */
package com.vk.di.internal

import com.vk.di.dependency.DiDependency

@PublishedApi
internal class DependencyFactoryStub
    : (() -> Any) -> DiDependency<Any> {

    override fun invoke(provider: () -> Any): DiDependency<Any> {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = DependencyFactoryStub()
    }
}
