/*
 * Version value parsed from "major.minor.patch" with an optional "-variant" suffix, printed back
 * in the same form, and ordered by its three numbers only.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.comparisons.compareBy

@StabilityInferred(parameters = 0) data class Version(
    val major: Int = 0,
    val minor: Int = 0,
    val patch: Int = 0,
    val variant: String? = null,
): Comparable<Version> {
    companion object {
        fun parse(versionStr: String): Version {
            val variantSep = "-"
            // Only the first hyphen splits, so "1.2.3-beta-2" keeps "beta-2" as the variant.
            val (main, variant) = versionStr.split(variantSep, limit = 2).let { v ->
                val vt = if (v.size > 1) v[1] else null
                v[0].split(".") to vt
            }
            // Any count other than three dot parts, such as "1.2", is rejected.
            if (main.size != 3)
                throw IllegalArgumentException("Unable to parse Version from: $versionStr, there seems to be more than 3 parts separated by commas")

            return try {
                Version(main[0].toInt(), main[1].toInt(), main[2].toInt(), variant)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Unable to parse Version from: $versionStr, failed parsing integers from string: ${e.message}")
            }
        }
    }

    override fun toString() = "$major.$minor.$patch".let {
        if (variant != null) "$it-$variant" else it
    }

    /**
     * The variant is ignored here, so 1.2.3-beta compares as 0 against 1.2.3 even though equals,
     * which includes the variant, differs.
     */
    override fun compareTo(other: Version): Int = compareBy(
        Version::major,
        Version::minor,
        Version::patch
    ).compare(this, other)
}
