/*
 * Both hooks call the initializer, so every getValue returns a newly created instance instead of a
 * cached one.
 */
package com.vk.di.core

@PublishedApi
internal class LazyNewInstanceDep<Dep : Any>(initializer: (() -> Dep))
    : LazyDep<Dep, Dep>(initializer) {

    override fun createMemory(dep: Dep): Dep = initializer.invoke()

    override fun getDependency(): Dep = initializer.invoke()

}
