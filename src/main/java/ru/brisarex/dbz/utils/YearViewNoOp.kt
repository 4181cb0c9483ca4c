/*
 * Defines a year-click handler that does nothing with the year given.
 */
package ru.brisarex.dbz.utils

private val noOpYearClick: (Int) -> Unit = {}
