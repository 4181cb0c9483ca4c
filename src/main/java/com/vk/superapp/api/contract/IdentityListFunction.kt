package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityLabelDto
import com.vk.superapp.api.dto.identity.WebIdentityLabel

/**
 * Maps the identity labels of a response to WebIdentityLabel, in order; a label without an id gets
 * 0, as in CardDataMapperFunction.
 */
class IdentityListFunction : (List<IdentityLabelDto>) -> List<WebIdentityLabel> {
    override fun invoke(labels: List<IdentityLabelDto>): List<WebIdentityLabel> =
        labels.map { WebIdentityLabel(it.id ?: 0, it.name) }
}
