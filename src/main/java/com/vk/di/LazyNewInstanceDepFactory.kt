/*
 * Wraps an initializer in a new LazyNewInstanceDep; the cast to () -> Any is unchecked under
 * erasure.
 */
package com.vk.di

import com.vk.di.core.LazyNewInstanceDep

internal object LazyNewInstanceDepFactory : (Function0<*>) -> LazyNewInstanceDep<*> {
    override fun invoke(initializer: Function0<*>): LazyNewInstanceDep<*> {
        return LazyNewInstanceDep(initializer as () -> Any)
    }
}
