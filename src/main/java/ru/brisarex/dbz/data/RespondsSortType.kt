/*
 * Keys that RespondsSort uses to pick a comparator; anything that is not RATING sorts by price.
 */
package ru.brisarex.dbz.data

enum class RespondsSortType {
    RATING,
    PRICE
}
