/*
 * Sends the complete-session step event without blocking the thread that calls it.
 */
package com.vk.superapp.stats

import android.app.Application
import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak.TypeSakSessionsEventItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class SessionCompleteEventLauncher(private val application: Application, private val config: SuperappStatConfig) : () -> Unit {
    override fun invoke() {
        // Building and sending run on the io scheduler, so invoke returns at once. Completion is
        // delivered on the main thread, and the returned subscription is not kept.
        Completable.fromCallable {
            SakStepEventBuilder(
                application,
                TypeSakSessionsEventItem.Step.COMPLETE_SESSION,
                config
            ).buildAndSend()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }
}
