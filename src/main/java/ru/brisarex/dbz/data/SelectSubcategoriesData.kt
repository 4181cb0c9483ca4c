/*
 * Wraps a list of subcategory strings in a single payload object.
 */
package ru.brisarex.dbz.data

class SelectSubcategoriesData(
    val subcategories: List<String>
)
