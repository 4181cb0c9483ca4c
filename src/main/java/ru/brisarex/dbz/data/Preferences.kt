/*
 * Persists the app's settings in three stores: the default SharedPreferences hold the token, user
 * id and purchase-shown flag; a private "prefsMain" file holds the badge count; and a DataStore
 * named "settings" holds banner, version, label, id-set and timestamp values, read back as Flows.
 * init must run first because it stores the only context the context-free members use. Until then,
 * the SharedPreferences getters return null or false, the context-free suspend writers do nothing,
 * and the context-free DataStore flows throw. Members that take a Context work without init.
 * clearAll wipes the DataStore and the default SharedPreferences but leaves "prefsMain" and the
 * cached badge untouched.
 */
package ru.brisarex.dbz.data

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object Preferences {
    internal val SKIPPED_BANNERS = stringSetPreferencesKey("SKIPPED_BANNERS")
    private val LAST_SKIPPED_VERSION = stringPreferencesKey("LAST_SKIPPED_VERSION")
    internal val NEED_WORK_LABEL = booleanPreferencesKey("NEED_WORK_LABEL")
    /**
     * Holds an epoch-millis timestamp written by noNeedPurchaseLabel, not a flag, even though its
     * name reads like a flag.
     */
    internal val NEED_PURCHASE_LABEL = longPreferencesKey("NEED_PURCHASE_LABEL_2")
    private val PURCHASE_SHOWN_IDS = stringSetPreferencesKey("PURCHASE_SHOWN_IDS")
    private val CONTRACT_SHOWN_IDS = stringSetPreferencesKey("CONTRACT_SHOWN_IDS")
    internal val NEED_TEMP_PLACEHOLDER = booleanPreferencesKey("NEED_TEMP_PLACEHOLDER")
    private val BONUS_SHOWN_TIME = longPreferencesKey("BONUS_SHOWN_TIME")
    internal val SHOW_PAYMENT = booleanPreferencesKey("showPayment")
    internal val SHOW_SALE = booleanPreferencesKey("showSale")
    /**
     * The preferencesDataStore delegate yields one DataStore per process for the "settings" file,
     * whichever Context it is reached through.
     */
    private val Context.dataStore: DataStore<androidx.datastore.preferences.core.Preferences> by preferencesDataStore("settings")
    private fun getSharedPreferences(): SharedPreferences? = contextReference?.get()?.getSharedPreferences("prefsMain", Context.MODE_PRIVATE)
    private const val TOKEN = "TOKEN"
    private const val USER_ID = "USER_ID"
    private const val IS_PURCHASE_SHOWN = "isPURCHASE_SHOWN"
    /**
     * A weak reference keeps the application context from being pinned. If it is null or cleared,
     * every member that reads it falls back to null, false or no-op, and the members ending in !!
     * throw.
     */
    private var contextReference: WeakReference<Context>? = null
    /**
     * contextReference is declared just above and is still null when this initializer runs, so
     * badge always starts at 0 until init reloads it.
     */
    private var badge = getSharedPreferences()?.getInt("badge", 0) ?: 0

    fun init(activity: Activity) {
        // The application context is stored rather than the activity, so the activity itself is
        // never referenced here.
        contextReference = WeakReference(activity.applicationContext)
        badge = getSharedPreferences()?.getInt("badge", 0) ?: 0
    }

    fun getToken() = contextReference?.get()?.let { context ->
        PreferenceManager.getDefaultSharedPreferences(context)?.getString(TOKEN, null)
    }

    /**
     * commit writes to disk synchronously and blocks the calling thread until the write finishes,
     * hence the suppressed lint warning.
     */
    @SuppressLint("ApplySharedPref")
    fun saveToken(token: String) {
        contextReference?.get()?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context)?.edit()?.putString(TOKEN, token)?.commit()
        }
    }

    fun getUserId() = contextReference?.get()?.let { context ->
        PreferenceManager.getDefaultSharedPreferences(context)?.getString(USER_ID, null)
    }

    val userId: String?
        @JvmName("userIdValue") get() = getUserId()

    @SuppressLint("ApplySharedPref")
    fun saveUserId(userId: String) {
        contextReference?.get()?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context)?.edit()?.putString(USER_ID, userId)?.commit()
        }
    }

    /**
     * The comparison with true turns the null result from a missing context into false.
     */
    fun isPurchaseShown() = contextReference?.get()?.let { context ->
        PreferenceManager.getDefaultSharedPreferences(context)?.getBoolean(IS_PURCHASE_SHOWN, false)
    } == true

    /**
     * Unlike saveToken, apply returns at once and writes in the background.
     */
    fun savePurchaseShown() {
        contextReference?.get()?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context)?.edit()?.putBoolean(IS_PURCHASE_SHOWN, true)?.apply()
        }
    }

    fun getBadge(): Int {
        return badge
    }

    /**
     * Equal values skip the write. The in-memory badge updates even without a context, so getBadge
     * can return a value that was never persisted.
     */
    fun setBadge(value: Int) {
        if (value != badge) {
            badge = value
            getSharedPreferences()?.edit()?.putInt("badge", value)?.apply()
        }
    }

    fun getSkippedBanners(context: Context): Flow<Set<String>> = context.dataStore.data.map { preferences ->
        preferences[SKIPPED_BANNERS] ?: emptySet()
    }
    /**
     * The stored set is read-only, so it is copied into a mutable one. Adding an id that is
     * already present leaves the set unchanged.
     */
    suspend fun addSkippedBanner(context: Context, bannerId: String) {
        context.dataStore.edit { preferences ->
            val skipped = (preferences[SKIPPED_BANNERS] ?: setOf()).toMutableSet()
            skipped.add(bannerId)
            preferences[SKIPPED_BANNERS] = skipped
        }
    }
    /**
     * Stored as the version text (major.minor.patch). An absent value yields null.
     */
    fun getLastSkippedVersion(context: Context): Flow<Version?> = context.dataStore.data.map { preferences ->
        preferences[LAST_SKIPPED_VERSION]?.let { Version.parse(it) }
    }
    /**
     * The value is written through toString and read back through Version.parse in
     * getLastSkippedVersion, so the two must agree on the text format.
     */
    suspend fun setLastSkippedVersion(context: Context, version: Version) {
        context.dataStore.edit { preferences ->
            preferences[LAST_SKIPPED_VERSION] = version.toString()
        }
    }

    /**
     * The default of true means the label shows until noNeedWorkLabel writes false. It stays false
     * until clearAll removes the key.
     */
    fun needWorkerLabel(context: Context): Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[NEED_WORK_LABEL] ?: true
    }
    suspend fun noNeedWorkLabel(context: Context) {
        context.dataStore.edit { preferences ->
            preferences[NEED_WORK_LABEL] = false
        }
    }
    fun needTempPlaceholder(context: Context): Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[NEED_TEMP_PLACEHOLDER] ?: true
    }
    suspend fun noNeedTempPlaceholder(context: Context) {
        context.dataStore.edit { preferences ->
            preferences[NEED_TEMP_PLACEHOLDER] = false
        }
    }

    // The flows below require init() to have been called; otherwise they throw.
    fun needPurchaseLabel(): Flow<Boolean> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        System.currentTimeMillis() - (preferences[NEED_PURCHASE_LABEL] ?: 0L) > 1209600000L
    }
    /**
     * Stamping the current time restarts the window. needPurchaseLabel emits true only once more
     * than 1209600000 ms (14 days) have passed since this stamp, and with no stamp it subtracts 0,
     * so it emits true.
     */
    suspend fun noNeedPurchaseLabel() {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                preferences[NEED_PURCHASE_LABEL] = System.currentTimeMillis()
            }
        }
    }
    fun getPurchaseShownIds(): Flow<Set<String>> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        preferences[PURCHASE_SHOWN_IDS] ?: emptySet()
    }
    /**
     * Each id is kept once because the value is a set. Without a live context the id is dropped
     * silently.
     */
    suspend fun addPurchaseShownId(id: String) {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                val shownIds = preferences[PURCHASE_SHOWN_IDS] ?: setOf()
                preferences[PURCHASE_SHOWN_IDS] = shownIds.toMutableSet().apply { add(id) }
            }
        }
    }
    fun getContractShownIds(): Flow<Set<String>> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        preferences[CONTRACT_SHOWN_IDS] ?: emptySet()
    }
    suspend fun addContractShownId(id: String) {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                val shownIds = preferences[CONTRACT_SHOWN_IDS] ?: setOf()
                preferences[CONTRACT_SHOWN_IDS] = shownIds.toMutableSet().apply { add(id) }
            }
        }
    }
    /**
     * Emits 0 when bonusShown has never stored a time.
     */
    fun getBonusShown(): Flow<Long> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        preferences[BONUS_SHOWN_TIME] ?: 0L
    }
    suspend fun bonusShown(time: Long) {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                preferences[BONUS_SHOWN_TIME] = time
            }
        }
    }

    /**
     * Both payment and sale flags default to false until savePayment or saveSale writes a value.
     */
    fun showPayment(): Flow<Boolean> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        preferences[SHOW_PAYMENT] ?: false
    }
    suspend fun savePayment(show: Boolean) {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                preferences[SHOW_PAYMENT] = show
            }
        }
    }
    fun showSale(): Flow<Boolean> = contextReference?.get()?.dataStore?.data!!.map { preferences ->
        preferences[SHOW_SALE] ?: false
    }
    suspend fun saveSale(show: Boolean) {
        contextReference?.get()?.let { context ->
            context.dataStore.edit { preferences ->
                preferences[SHOW_SALE] = show
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    suspend fun clearAll(context: Context) {
        context.dataStore.edit { editor ->
            editor.clear()
        }
        // Without init, only the DataStore is cleared and the token and user id survive.
        contextReference?.get()?.let { context ->
            context.let { PreferenceManager.getDefaultSharedPreferences(it).edit().clear().commit() }
        }
    }
}
