/*
 * A data-class key whose equality follows the wrapped context's equals.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

@PublishedApi
internal data class DiContextNodeKey(val diContext: DiContext)
