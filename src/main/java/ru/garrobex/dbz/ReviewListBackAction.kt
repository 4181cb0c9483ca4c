/*
 * Implements () -> Unit, so an instance passes straight as a callback.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController

class ReviewListBackAction(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
