/*
 * Keeps the first created instance in memory and returns it on every later getValue.
 */
package com.vk.di.core

@PublishedApi
internal class LazySingleInstanceDep<Dep : Any>(initializer: (() -> Dep))
    : LazyDep<Dep, Dep>(initializer) {

    override fun createMemory(dep: Dep): Dep = dep

    override fun getDependency(): Dep? = memory

}
