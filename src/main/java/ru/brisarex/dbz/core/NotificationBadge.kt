package ru.brisarex.dbz.core

/**
 * Launcher icon badge. badger stays null where no launcher badge is known, so the count lives
 * only in the notifications themselves.
 */
object NotificationBadge {
    var badger: Badger? = null
    var initied = false

    fun initBadger() {
    }

    fun interface Badger {
        fun executeBadge(badgeCount: Int)
    }
}
