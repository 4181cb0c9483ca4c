/*
 * Sorts a list of Respond by the user's average rating or by price, in either direction, and
 * returns a new list.
 */
package ru.brisarex.dbz.data

class RespondsSort (
        val type: RespondsSortType,
        val isDescending: Boolean
) {
    fun sort(list: List<Respond>) =
        if (isDescending) {
            if (type == RespondsSortType.RATING) {
                // compareValues treats null as smallest, so responds with no user or rating end up
                // last here and first when ascending.
                list.sortedWith(Comparator { o1, o2 -> compareValues(o2.user?.rating?.avg, o1.user?.rating?.avg) })
            }
            else {
                list.sortedWith(Comparator { o1, o2 -> compareValues(o2.price, o1.price) })
            }
        }
        else {
            if (type == RespondsSortType.RATING) {
                list.sortedWith(Comparator { o1, o2 -> compareValues(o1.user?.rating?.avg, o2.user?.rating?.avg) })
            }
            else {
                list.sortedWith(Comparator { o1, o2 -> compareValues(o1.price, o2.price) })
            }
        }
}
