/*
 * Builds and sends the start-session step event synchronously, on whatever thread calls invoke,
 * unlike the complete-session launcher.
 */
package com.vk.superapp.stats

import android.app.Application
import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak.TypeSakSessionsEventItem

class SessionStartEvent(private val application: Application, private val config: SuperappStatConfig) : () -> Unit {

    override fun invoke() {
        SakStepEventBuilder(
            application,
            TypeSakSessionsEventItem.Step.START_SESSION,
            config
        ).buildAndSend()
    }
}
