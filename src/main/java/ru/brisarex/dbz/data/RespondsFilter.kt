/*
 * Filter settings for responds: stars default to 1, and three flags default to off.
 */
package ru.brisarex.dbz.data

class RespondsFilter (
        val stars: Int = 1,
        val isInsurance: Boolean = false,
        val isCertified: Boolean = false,
        val isPassport: Boolean = false
)
