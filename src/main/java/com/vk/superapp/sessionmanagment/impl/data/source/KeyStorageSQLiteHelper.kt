/*
 * Opens keystorage.vk.db at schema version 1 and creates one table that maps each encrypted alias,
 * as the primary key, to its encrypted value.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class KeyStorageSQLiteHelper(context: Context) :
    SQLiteOpenHelper(context, "keystorage.vk.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE encrypted_aliases(" +
                    "encrypted_alias TEXT NOT NULL PRIMARY KEY, " +
                    "encrypted_alias_value TEXT NOT NULL" +
                    ")"
        )
    }

    /**
     * With version 1 requested, an existing database is never older, so this is not reached.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Do nothing
    }

}
