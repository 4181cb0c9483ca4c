/*
 * Provides SQLite helpers for running work in a transaction and for clearing a database's tables.
 * execTransaction commits only if its block returns normally. dropAllTablesAction returns a lambda
 * that ignores its own argument and clears the database captured when it was built, which runs the
 * drop inside execTransaction.
 */
package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.internal.measurement.zzne
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.measurement.internal.zzbi
import com.google.android.gms.measurement.internal.zzfg

object DatabaseStorageKt : zzfg {
    @JvmStatic
    fun SQLiteDatabase.execTransaction(function: (SQLiteDatabase) -> Unit) {
        beginTransactionNonExclusive()
        try {
            function(this)
            // When function throws, this line is skipped, so endTransaction in finally rolls the
            // changes back and the exception still propagates.
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    fun dropAllTablesAction(database: SQLiteDatabase): (SQLiteDatabase) -> Unit = {
        database.dropAllTables()
    }

    // Drops every table except the ones managed by Android and SQLite themselves
    private fun SQLiteDatabase.dropAllTables() {
        execTransaction {
            // If rawQuery returns null, the elvis fallback gives an empty list, and no table is
            // dropped.
            val tables = (rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                    ?.use { cursor ->
                        val names = ArrayList<String>(cursor.count)
                        // On an empty result, moveToFirst returns false and the loop never runs.
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast) {
                                names.add(cursor.getString(0))
                                cursor.moveToNext()
                            }
                        }
                        names
                    } ?: ArrayList())
                    .filter { it != "android_metadata" && it != "sqlite_sequence" }
            for (table in tables) {
                // IF EXISTS lets the statement succeed when a listed table is already gone.
                execSQL("DROP TABLE IF EXISTS $table")
            }
        }
    }

    override fun zza(): Any {
        zzbi.zzcv_2
        return (zzne.zza.get() as zznh).zzz().toInt()
    }
}
