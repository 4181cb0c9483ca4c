/*
 * Returns the first WebGroup, and throws NoSuchElementException when the list is empty.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.dto.group.WebGroup

object GroupFirstWebGroupFunction : (List<WebGroup>)
-> WebGroup {
    override fun invoke(source: List<WebGroup>): WebGroup = source.first()
}
