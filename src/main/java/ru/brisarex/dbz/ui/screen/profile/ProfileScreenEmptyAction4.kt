/*
 * Defines a no-op () -> Unit lambda that only this file can reference.
 */
package ru.brisarex.dbz.ui.screen.profile

private val ProfileScreenEmptyAction4 = { }
