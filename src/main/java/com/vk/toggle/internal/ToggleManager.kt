package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

/**
 * Holds feature toggles: the defaults of a FeatureSet, updated by syncing with a
 * FeatureUpdateSource (the server). A toggle the set does not support is never enabled.
 */
open class ToggleManager {

    /**
     * [uid] is the user the toggles are for; [featureSource] makes the source sync reads from;
     * [scheduler], when given, is where sync runs.
     */
    data class Config(
        val featureSet: FeatureSet? = null,
        val featureSource: () -> FeatureManager.FeatureUpdateSource = { FeatureManager.FeatureUpdateSource.EMPTY },
        val uid: String = "",
        val syncWithInit: Boolean = false,
        val alwaysEnabledSyncPrefix: String = "",
        val scheduler: Scheduler? = null
    )

    /** A toggle key with spaces around it: such keys never match what the server sends. */
    class IllegalToggleException(key: String) : IllegalStateException("Illegal toggle key: '$key'")

    /** Guards [state]: 0 before init, 1 once initialized (sync may run). */
    protected val syncLock = ReentrantReadWriteLock()

    protected var state: Int = STATE_NOT_INITIALIZED

    protected var featureSource: FeatureManager.FeatureUpdateSource = FeatureManager.FeatureUpdateSource.EMPTY

    var config: Config = Config()
        private set

    private val supported = LinkedHashSet<String>()
    private val toggles = ConcurrentHashMap<String, FeatureManager.Toggle>()

    val events = FeaturePublishSubject()

    @Synchronized
    open fun init(config: Config) {
        this.config = config
        featureSource = config.featureSource()
        supported.clear()
        toggles.clear()
        config.featureSet?.let { set ->
            set.supportedFeatures.forEach { supported.add(it.toString()) }
            set.defaultFeatures.forEach { (key, toggle) ->
                if (toggle is FeatureManager.Toggle) toggles[key.toString()] = toggle
            }
        }
        syncLock.write { state = STATE_INITIALIZED }
        if (config.syncWithInit) sync(featureSource.getUpdates(supportedToggles()))
    }

    open fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean = getFeature(type)?.enabled == true

    fun getFeature(type: FeatureManager.FeatureType): FeatureManager.Toggle? =
        if (type.key in supported) toggles[type.key] else null

    /** The toggle stored under [key], or null when [key] is not supported. */
    fun getFeatureImpl(key: String): FeatureManager.Toggle? = if (key in supported) toggles[key] else null

    /** The supported toggles with their current values, as sent to the update source. */
    fun supportedToggles(): FeatureManager.SupportedToggles =
        FeatureManager.SupportedToggles(
            random = 0,
            items = supported.map { toggles[it] ?: FeatureManager.Toggle(it) }
        )

    /** Applies every update [updates] gives (on the config's scheduler, if any). */
    fun sync(updates: Observable<FeatureManager.SupportedToggles>) {
        val source = config.scheduler?.let { updates.subscribeOn(it) } ?: updates
        source.subscribe({ result ->
            result.toggleList.forEach { toggle ->
                if (toggle.key in supported) toggles[toggle.key] = toggle
            }
            events.subject.onNext(TogglesEvent.SyncCompleted.INSTANCE)
        }, { })
    }

    companion object {
        const val STATE_NOT_INITIALIZED = 0
        const val STATE_INITIALIZED = 1
    }
}
