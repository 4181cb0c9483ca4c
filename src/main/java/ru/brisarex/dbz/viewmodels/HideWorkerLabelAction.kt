package ru.brisarex.dbz.viewmodels

import android.content.Context

import ru.brisarex.dbz.data.Preferences

/**
 * Wraps a single preference call so it can run as a suspend action.
 */
class HideWorkerLabelAction(private val context: Context) {

    suspend fun run() {
        //Скрываем информацию об пользователе который может откликаться на задачи
        Preferences.noNeedWorkLabel(context)
    }
}
