/*
 * Search entry that holds any of a name, category, subcategory or task; all are nullable.
 */
package ru.brisarex.dbz.data

class SearchItem(
    val name: String? = null,
    val category: Category? = null,
    val subcategory: SubCategory? = null,
    val work: Task? = null
)
