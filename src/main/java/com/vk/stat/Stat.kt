/*
 * Collects statistics events, stores them in a local database and sends them in batches through
 * the configured EventSender. initialize must run first: it opens the database, restores the
 * product and benchmark event state on the action thread, and starts a send daemon with one
 * recurring task for product events and one for benchmark events. Saving events, persisting state
 * and removing sent rows all go through the single action thread, while sending runs on a separate
 * send thread. Each mix of product or benchmark and important or not has its own storage key, and
 * saving an important event starts an immediate product send.
 */
package com.vk.stat

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.vk.auth.main.ErrorHandler
import com.vk.auth.main.LoggedInStateProvider
import com.vk.auth.main.UserIdProvider
import com.vk.dto.common.id.UserId
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.send.EventSender
import com.vk.stat.senddaemon.OneTimeTask
import com.vk.stat.senddaemon.RealSendDaemon
import com.vk.stat.senddaemon.RecurringSendTask
import com.vk.stat.storage.DatabaseStorage
import com.vk.stat.storage.DatabaseStorageCallback
import com.vk.stat.storage.Storage.StorageData
import com.vk.stat.storage.execTransaction
import com.vk.stat.strategy.ObsoleteEventsStrategy
import com.vk.stat.time.DefaultTimeProvider
import com.vk.stat.utils.EventData
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.EventState
import com.vk.stat.utils.Platform
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("StaticFieldLeak")
object Stat {
	/**
	 * The send intervals are read only when initialize builds the recurring tasks, so changing
	 * them afterwards does not affect a daemon that is already built.
	 */
	class Settings(
		val eventGenerator: EventGenerator,
		val platforms: List<Platform>,
		loggedInStateProvider: LoggedInStateProvider,
		val eventSender: EventSender,
		errorHandler: ErrorHandler,
	) {
		val loggedInStateProvider: () -> Boolean = loggedInStateProvider
		val timeProvider = DefaultTimeProvider()

		val singleThreadExecutorFactory: (String) -> ExecutorService = Stat.singleThreadExecutorFactory
		val errorHandler: (Throwable) -> Unit = errorHandler
		val obsoleteEventsStrategyProvider: () -> ObsoleteEventsStrategy = { ObsoleteEventsStrategy.DEFAULT }

		var productSendIntervalMillis = TimeUnit.SECONDS.toMillis(120)
		var benchmarkSendIntervalMillis = TimeUnit.SECONDS.toMillis(45)
	}

	private val singleThreadExecutorFactory: (String) -> ExecutorService = { threadName ->
		Executors.newSingleThreadExecutor { runnable -> Thread(runnable, threadName) }
	}

	private var settings: Settings? = null
	private var sendDaemon: RealSendDaemon? = null

	private var storage: com.vk.stat.storage.DatabaseStorage? = null
	/**
	 * initialize points this at the same instance as storage. Sends and removals use
	 * activeStorage, while restoring and saving state use storage.
	 */
	private var activeStorage: DatabaseStorage? = null

	/**
	 * Volatile because it can be replaced from any thread while the action and send threads read
	 * it.
	 */
	@Volatile
	private var eventFilter: EventFilter? = null

	@Volatile
	private var eventState = AtomicReference(EventState())

	@Volatile
	private var benchmarkEventState = AtomicReference(EventState())

	/**
	 * These executors are created lazily with whatever executorFactory holds at first use.
	 * initialize assigns the factory before it submits the first task. Each executor is
	 * single-threaded, so its tasks run in the order they were submitted.
	 */
	private val actionExecutor by lazy { executorFactory("VKStatsActionThread") }
	private val sendExecutor by lazy { executorFactory("VKStatsSendThread") }
	private val saveExecutor by lazy { executorFactory("VKStatsSaveThread") }
	private var executorFactory: (String) -> ExecutorService = singleThreadExecutorFactory
	private val initLatch = CountDownLatch(1)

	/**
	 * Until initialize replaces this provider, saved events are attributed to UserId.DEFAULT.
	 */
	private var userIdProvider: (() -> UserId) = { UserId.DEFAULT }

	internal class EventGeneratorRunnable(
			private val generator: EventGenerator,
			private val timestamp: Long,
			private val event: StatEvent,
			private val state: EventState,
			private val isImportant: Boolean,
			private val isProduct: Boolean,
			private val saveState: Boolean,
	) : Runnable {
		override fun run() {
			val data = generator.generateEvent(timestamp, event, state)
			// The generator marks an event with no matching platform by returning a platform named
			// NO_PLATFORM, and such data is dropped.
			if (data.platform.name == "NO_PLATFORM") {
				Log.w("Stat", "No suitable event generator found for event, saving cancelled")
				return
			}
			saveEvent(isImportant, isProduct, saveState, event, data)
		}
	}

	@Suppress("unused")
	fun setEventFilter(eventFilter: EventFilter?) {
		Stat.eventFilter = eventFilter
	}

	fun initialize(context: Context, settings: Settings, userIdProvider: UserIdProvider) {
		Log.i("Stat", "initialize stat engine")
		this.userIdProvider = userIdProvider
		storage = DatabaseStorage(context, obsoleteEventsStrategyProvider = settings.obsoleteEventsStrategyProvider)
		activeStorage = storage
		executorFactory = settings.singleThreadExecutorFactory

		Stat.settings = settings

		// Restoring state is queued on the action thread, so it runs before any save queued after
		// initialize. If restoring fails, the state falls back to an empty EventState instead of
		// leaving the engine half set up.
		actionExecutor.submit {
			Stat.settings?.let { currentSettings ->
				eventState = try {
					// The flag true selects the product state kept in eventState, and false
					// selects the benchmark state kept in benchmarkEventState, matching the flags
					// that saveEvent passes to saveState.
					AtomicReference(storage?.restoreState(currentSettings.platforms, true) ?: EventState())
				} catch (e: Throwable) {
					Log.w("Stat", e)
					AtomicReference(EventState())
				}
				benchmarkEventState = try {
					AtomicReference(storage?.restoreState(currentSettings.platforms, false) ?: EventState())
				} catch (e: Throwable) {
					Log.w("Stat", e)
					AtomicReference(EventState())
				}
			}
		}
		sendDaemon = RealSendDaemon(arrayListOf(
				RecurringSendTask(settings.productSendIntervalMillis, ::sendProductEvents),
				RecurringSendTask(settings.benchmarkSendIntervalMillis, ::sendBenchmarkEvents),
		))
		Log.i("Stat", "startSendDaemon")
		if (Stat.settings != null && sendDaemon?.isStarted() == false) {
			sendDaemon?.start()
		}
		initLatch.countDown()
	}

	private fun saveEvent(
		isImportant: Boolean,
		isProduct: Boolean,
		saveState: Boolean,
		event: StatEvent,
		data: EventData,
	) {
		// The user id is read on the calling thread when the event is saved, not later when the
		// queued task runs.
		val userId = userIdProvider()
		val saver = Runnable {
			val length = data.data.length
			// An empty payload is neither stored nor able to start a send.
			if (length != 0) {
				activeStorage?.storeData(getStorageKey(isImportant, isProduct), data, userId)
				if (isProduct || eventFilter?.canLogEvents() == true) {
					// The size uses integer division on the character count, so 3000 characters
					// are logged as 2 kB.
					Log.i("Stat", "save data=${data.data} length=${length / 1024} kB")
				}
				// kick send daemon for important events
				if (isImportant) {
					// The one-time send uses the daemon's dispatch thread, so important events are
					// sent without waiting for the next recurring interval.
					sendDaemon?.let { sendDaemon ->
						OneTimeTask(::sendProductEvents).apply {
							dispatchThread = sendDaemon.dispatchThread
							execute()
						}
					}
				}
			}
		}

		val futureSaver = actionExecutor.submit(saver)
		// If event should be saved immediately we have to wait for save
		if ((event as SakStatEvent).storeImmediately) {
			runCatching { futureSaver.get(2, TimeUnit.SECONDS) }
		}

		if (saveState) {
			// save states if needed

			val platform = data.platform
			// State saving is queued after the saver, so it runs once this event is stored. Both
			// states are written each time, and a failure in one does not stop the other.
			actionExecutor.submit {
				try {
					storage?.saveState(eventState.get(), true, platform, userId)
				} catch (e: Throwable) {
					Log.w(Stat::class.java.simpleName, e)
				}
				try {
					storage?.saveState(benchmarkEventState.get(), false, platform, userId)
				} catch (e: Throwable) {
					Log.w("Stat", e)
				}
			}
		}
	}

	@VisibleForTesting
	internal fun doSendPlatform(s_settings: Settings, isImportant: Boolean, isProduct: Boolean, platform: Platform) {
		var hasMore: Boolean
		do {
			val sendStorageKey = getStorageKey(isImportant = isImportant, isProduct = isProduct)
			// A null result, meaning no storage or nothing loaded, ends the send for this
			// platform.
			val data = activeStorage?.loadData(sendStorageKey, platform) ?: return
			val map = data.events
			if (map.isNullOrEmpty()) {
				// no data
				saveData(isImportant, isProduct, data)
				return
			}

			var allSent = true
			for ((_, events) in map) {
				val result = s_settings.eventSender.send(events, platform)
				if (result) {

					if ((isProduct ||
										(eventFilter?.canLogEvents() == true))
					) {
						val eventData = events.joinToString(separator = ",")
						Log.i("Stat", "send events=${data.ids?.size}, DATA=$eventData")
					}
				} else {
					allSent = false
					saveData(isImportant, isProduct, StorageData(removedIds = data.removedIds))
				}
			}
			if (allSent) {
				saveData(isImportant, isProduct, data)
			}
			hasMore = data.hasMore
		} while (hasMore)
	}

	/**
	 * Blocks the caller for up to 10 seconds while the action thread removes the rows. For
	 * example, removedIds [1,2] and ids [3] remove [1,2,3]. Removal errors are logged inside the
	 * task, so only a timeout reaches the catch, which clears the filter and runs
	 * DatabaseStorageCallback in a transaction on the calling thread.
	 */
	private fun saveData(isImportant: Boolean, isProduct: Boolean, data: StorageData) {
		try {
			actionExecutor.submit {
				activeStorage?.let {
					try {
						val key = getStorageKey(isImportant, isProduct)
						it.removeData(key, ((data.removedIds ?: emptyList()) + (data.ids ?: emptyList())))
					} catch (e: Throwable) {
						Log.w("Stat", "can't remove from storage, $e")
					}
				}
			}.get(10000, TimeUnit.MILLISECONDS)
		} catch (ignored: TimeoutException) {
			// clear storage if it does not respond
			eventFilter?.clear()
			activeStorage?.let { storage ->
				val db = storage.writableDatabase
				execTransaction(db, DatabaseStorageCallback(storage))
			}
		}
	}

	private fun sendProductEvents(isImportant: Boolean) {
		sendEvents(isImportant, true)
	}

	private fun sendBenchmarkEvents(isImportant: Boolean) {
		sendEvents(isImportant, false)
	}

	private fun sendEvents(isImportant: Boolean, isProduct: Boolean) {
		// Before initialize, send requests are silently ignored.
		if (settings == null) return

		// Running the checks on the action thread orders them after pending saves. Sending moves
		// to the send thread because saveData waits on the action thread. Run there, it would wait
		// on a task queued behind itself and always time out.
		actionExecutor.submit {
			try {
				if (activeStorage != null) {
					var disallowProductEventsSend = false
					if (isProduct) {
						disallowProductEventsSend = eventFilter?.disallowProductEventsSend() ?: false
					}
					if (disallowProductEventsSend) {
						// When the filter disallows product sends, stored product events of this
						// importance are deleted instead of sent.
						activeStorage?.removeAll(isImportant, isProduct)
					} else {
						sendExecutor.execute {
							try {
								val s_settings = settings
								if (s_settings != null) {
									for (platform in s_settings.platforms) {
										doSendPlatform(s_settings, isImportant, isProduct, platform)
									}
								}
							} catch (e: Throwable) {
								Log.e("Stat", "Send events error=$e")
							}
						}
					}
				}
			} catch (e: Throwable) {
				Log.e("Stat", "restore events error=$e")
			}
		}
	}

	// Storage table for the given event kind
	private fun getStorageKey(isImportant: Boolean, isProduct: Boolean): String {
		// For example, isProduct false and isImportant true gives "stat_benchmark_important".
		return if (isProduct) {
			if (!isImportant) "stat_product" else "stat_product_important"
		} else {
			if (!isImportant) "stat_benchmark" else "stat_benchmark_important"
		}
	}
}
