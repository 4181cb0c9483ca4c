/*
 * Bundles a group with whether it can be installed, an install description and a push checkbox
 * state, and streams them through Serializer. The checkbox state travels as its string value and
 * is matched back to a constant on read.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.group.WebGroup

data class AppsGroupsContainer(
    val group: WebGroup,
    val isCanInstall: Boolean,
    val installDescription: String,
    val pushCheckboxState: CheckboxState
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeParcelable(group)
            writeBoolean(isCanInstall)
            writeString(installDescription)
            writeString(pushCheckboxState.value)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<AppsGroupsContainer>() {
            // Reads the fields in the order serializeTo writes them; each !! throws if the group
            // or description comes back null.
            override fun createFromSerializer(s: Serializer) = AppsGroupsContainer(
                group = s.readParcelable<WebGroup>(WebGroup::class.java.classLoader)!!,
                isCanInstall = s.readBoolean(),
                installDescription = s.readString()!!,
                pushCheckboxState = s.readString().toCheckboxState()
            )

            override fun newArray(size: Int) = arrayOfNulls<AppsGroupsContainer>(size)
        }

        /**
         * An unknown or null value falls back to UNCHECKED, so a stored string that matches no
         * constant's value restores as UNCHECKED.
         */
        private fun String?.toCheckboxState() =
            CheckboxState.values().find { it.value == this } ?: CheckboxState.UNCHECKED
    }
}
