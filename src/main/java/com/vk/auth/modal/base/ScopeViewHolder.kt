/*
 * Builds the scope summary for a view holder's description text, showing as many scope names as
 * the lines allow. ScopeTextUpdater tries candidates in order. Each attempt calls
 * isStringFromScopeFitInLines, which rebuilds scopeText and measures it against the description
 * view's width and paint. The winning branch then writes that same scopeText into the view. The
 * view needs to be laid out first, because its width is read.
 */
package com.vk.auth.modal.base

import android.text.SpannableStringBuilder
import android.view.ViewGroup

import com.vk.auth.ui.TextLineCounterHelper
import com.vk.core.extensions.firstCharToUpper

import info.dombezzabot.client.R

internal class ScopeViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val parentView = parent
    private val textLineCounter by lazy { TextLineCounterHelper }
    private var scopeText: String = ""
    /**
     * Also used as the number of scopes joined in the fuller attempts, and as the threshold for
     * appending the "and other" suffix.
     */
    private val expandedLineLimit = 2
    private val collapsedLineLimit = 1

    private fun isStringFromScopeFitInLines(
        scopesAdded: Int,
        scopes: List<String>,
        scopesCountLargeThanLimit: Boolean,
        lineCount: Int
    ): Boolean {
        // Joins the first scopesAdded formatted scopes with ", ". Because truncated is empty, the
        // remainder is dropped without the default ellipsis. For example, five scopes with
        // scopesAdded = 2 give two names plus the suffix.
        val modifiedString = SpannableStringBuilder()
            .append(scopes.joinToString(separator = ", ", limit = scopesAdded, truncated = "", transform = ScopeItemFormatter.formatter))
            .apply {
                if (scopesCountLargeThanLimit) {
                    append(parentView.context.getString(R.string.vk_qr_auth_and_other))
                }
            }
            .toString()
            .firstCharToUpper()

        // Stored as a side effect so the caller can display exactly the text that was measured.
        scopeText = modifiedString
        return textLineCounter.isTextFitsInLines(scopeText, lineCount, descriptionView.width.toFloat(), descriptionView.paint)
    }

    class ScopeTextUpdater(
        private val cell: ModalAuthContract.InfoCell.InfoScopeCell,
        private val holder: ScopeViewHolder
    ) : () -> Unit {

        override fun invoke() {
            val scopesCount = cell.scopes.orEmpty().size
            // For example, five scopes give true and two give false, so the suffix appears only
            // when some scopes are hidden by the two-scope join.
            val scopesCountLargeThanLimit = scopesCount > holder.expandedLineLimit

            fun isStringFitsTextInLines(lineCount: Int): Boolean {
                return holder.isStringFromScopeFitInLines(holder.expandedLineLimit, cell.scopes.orEmpty(), scopesCountLargeThanLimit, lineCount)
            }

            // Tries the alternate line count, then fewer scopes, before falling back to a plain shortened list
            with(holder.descriptionView) {
                // Each check overwrites scopeText, so every branch body must run directly after
                // its own check succeeds.
                when {
                    isStringFitsTextInLines(lineCount = holder.maxLines) -> {
                        setLines(holder.maxLines)
                        setMaxLines(holder.maxLines)
                        setText(holder.scopeText)
                    }
                    isStringFitsTextInLines(lineCount = holder.mediumLineLimit) -> {
                        setLines(holder.mediumLineLimit)
                        setMaxLines(holder.mediumLineLimit)
                        setText(holder.scopeText)
                    }
                    // With exactly two scopes, this shows one name without the suffix, because the
                    // flag compares against two.
                    holder.isStringFromScopeFitInLines(
                        holder.collapsedLineLimit,
                        cell.scopes.orEmpty(),
                        scopesCountLargeThanLimit,
                        holder.maxLines
                    ) -> {
                        setLines(holder.maxLines)
                        setMaxLines(holder.maxLines)
                        setText(holder.scopeText)
                    }
                    else -> {
                        // This last resort keeps only the first scope without the suffix and sets
                        // the lines without measuring.
                        holder.scopeText = SpannableStringBuilder()
                            .append(
                                cell.scopes.orEmpty()
                                    .joinToString(separator = ", ", limit = holder.collapsedLineLimit, truncated = "", transform = ScopeItemFormatter.formatter)
                            )
                            .toString()
                            .firstCharToUpper()

                        setLines(holder.maxLines)
                        setMaxLines(holder.maxLines)
                        setText(holder.scopeText)
                    }
                }
            }
        }
    }
}
