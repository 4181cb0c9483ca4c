/*
 * Builds a terms-of-use sentence from one of three string resources, chosen by how many links
 * `linksProvider` returns. `createTermsText` formats the chosen resource with the button text and
 * the rendered links. `formatLinks` turns each provider link into an HTML anchor, taking the
 * visible text from an extractor function.
 */
package com.vk.auth.main

import android.content.Context
import androidx.annotation.StringRes
import com.vk.auth.internal.AuthLibBridge

class TermsTextDelegate(
    @StringRes val multipleLinksTextRes: Int,
    @StringRes val singleLinkTextRes: Int,
    @StringRes val noLinksTextRes: Int
) {

    /**
     * Supplies the terms links; when it returns none, [noLinksTextRes] is used.
     */
    var linksProvider: () -> List<TermsLink> = AuthLibBridge.signUpModel.customTermsLinks

    /**
     * All three resource ids default to 0 here.
     */
    constructor() : this(0, 0, 0)

    fun createTermsText(context: Context, buttonText: String): String {
        val linksProvider = linksProvider()
        return if (linksProvider.isEmpty()) {
            context.getString(noLinksTextRes, buttonText)
        } else {
            // Anchor text is each link's accusative-case name, so the links read as objects in the
            // sentence.
            val links: List<String> = formatLinks(LinkTextExtractor)
            // With links A, B, C: `passTo` is "A, B" (the default `joinToString` separator), and
            // `passLast` is "C", so the resource can word the final item separately.
            if (links.size > 1) {
                val passTo = links.dropLast(1).joinToString()
                val passLast = links.last()
                context.getString(
                    multipleLinksTextRes,
                    buttonText,
                    passTo,
                    passLast
                )
            } else {
                context.getString(singleLinkTextRes, buttonText, links.first())
            }
        }
    }

    /**
     * Output keeps provider order; each entry is `<a href=URL>TEXT</a>`, with TEXT from
     * `linkTextExtractor`.
     */
    fun formatLinks(linkTextExtractor: (TermsLink) -> String): ArrayList<String> {
        val linksProvider = linksProvider()
        val links = ArrayList<String>(linksProvider.size)
        linksProvider.forEach { link ->
            links += "<a href=%s>%s</a>".format(link.url, linkTextExtractor(link))
        }
        return links
    }

    private object LinkUrlExtractor : (TermsLink) -> String {
        override fun invoke(p1: TermsLink): String = p1.nominativeCaseName
    }

    private object LinkTextExtractor : (TermsLink) -> String {
        override fun invoke(p1: TermsLink): String = p1.accusativeCaseName
    }

}
