/*
 * Wraps any zero-argument initializer in a new LazySingleInstanceDep, casting it unchecked to ()
 * -> Any.
 */
package com.vk.di

import com.vk.di.core.LazySingleInstanceDep

internal object LazySingleInstanceDepFactory : (Function0<*>) -> LazySingleInstanceDep<*> {
    override fun invoke(initializer: Function0<*>): LazySingleInstanceDep<*> {
        return LazySingleInstanceDep(initializer as () -> Any)
    }
}
