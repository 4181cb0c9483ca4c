/*
 * Holds a mutable list of work price entries, empty unless given.
 */
package ru.brisarex.dbz.data

class WorkPricesRequest(var prices:List<WorkPriceData> = emptyList())
