/*
 * Builds DiContextImpl instances that share one root context and one ObtainComponent holder.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

/**
 * Создаёт DiContextImpl, привязанные к корневому контексту.
 */
internal class DiContextImplFactory(
    val rootContext: DiContextImpl?,
    val obtainComponentHolder: ObtainComponent
) {

    /**
     * Every parent must be a DiContextImpl, or the cast throws ClassCastException.
     */
    fun create(
        parentContexts: List<DiContext>,
        attributes: List<KClass<out DiComponent>>
    ) =
        DiContextImpl(rootContext, parentContexts.map { it as DiContextImpl }, attributes, obtainComponentHolder)
}
