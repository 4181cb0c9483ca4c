/*
 * Picks the first WebGroupShortInfo of a list. An empty list makes first() throw
 * NoSuchElementException.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.dto.group.WebGroupShortInfo

object GroupFirstShortInfoFunction : (List<WebGroupShortInfo>)
-> WebGroupShortInfo {
    override fun invoke(source: List<WebGroupShortInfo>): WebGroupShortInfo = source.first()
}
