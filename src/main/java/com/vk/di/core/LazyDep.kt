/*
 * A lazy dependency whose subclasses choose what is cached in memory and what getDependency
 * returns; getValue runs the initializer only when getDependency returns null.
 */
package com.vk.di.core

import com.vk.di.dependency.DiDependency
import kotlin.reflect.KProperty

@PublishedApi
internal abstract class LazyDep<Dep : Any, Holder>(val initializer: (() -> Dep))
    : DiDependency<Dep> {

    @Volatile
    var memory: Holder? = null

    final override fun getValue(property: KProperty<*>): Dep {
        return getValue()
    }

    fun getValue(): Dep {
        // This is double-checked locking: the second getDependency inside synchronized stops two
        // threads that both missed the first check from each running the initializer, and the
        // volatile memory makes the stored value visible.
        return getDependency() ?: synchronized(this) {
            getDependency() ?: run {
                val dep = initializer.invoke()
                memory = createMemory(dep)
                dep
            }
        }
    }

    abstract fun createMemory(dep: Dep): Holder

    abstract fun getDependency(): Dep?

}
