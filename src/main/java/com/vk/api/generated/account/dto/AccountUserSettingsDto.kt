/*
 * Holds a user's account settings as mapped by Gson and carries them across an Android Parcel.
 * writeToParcel writes the fields in one fixed order, and the private Parcel constructor reads
 * them back in exactly that order, so any change to one side must be mirrored on the other.
 * Nullable booleans, ints and nested DTOs written inline are preceded by an int marker where 0
 * means null. Strings, string lists and fields written with writeParcelable rely on Parcel's own
 * null encoding. primaryProfile nests the same type, so a parcel can hold a chain of these
 * records.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.audio.dto.AudioAudioDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseCityDto
import com.vk.api.generated.base.dto.BaseCountryDto
import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.users.dto.UsersPersonalDto
import com.vk.api.generated.users.dto.UsersUserConnectionsDto
import com.vk.api.generated.users.dto.UsersUserMinDto
import com.vk.api.generated.users.dto.UsersUserRelationDto
import com.vk.dto.common.id.UserId
import app.util.BooleanParcelWriter
import app.util.ParcelIntegerWriter
import app.util.ParcelListReader
import app.util.ParcelListWriter
import kotlinx.parcelize.parcelableCreator

/**
 * Only id, homeTown and status are non-null; when reading from a Parcel, requireNotNull throws
 * IllegalArgumentException if any of them comes back null, while every other property may be
 * absent and defaults to null.
 */
data class AccountUserSettingsDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("home_town")
    val homeTown: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
    @SerializedName("is_service_account")
    val isServiceAccount: Boolean? = null,
    @SerializedName("primary_profile")
    val primaryProfile: AccountUserSettingsDto? = null,
    @SerializedName("edu_signup_required")
    val eduSignupRequired: Boolean? = null,
    @SerializedName("edu_is_parent")
    val eduIsParent: Boolean? = null,
    @SerializedName("edu_parent_link_id")
    val eduParentLinkId: String? = null,
    @SerializedName("token_payload")
    val tokenPayload: Any? = null,
    @SerializedName("user_hash")
    val userHash: String? = null,
    @SerializedName("is_esia_verified")
    val isEsiaVerified: Boolean? = null,
    @SerializedName("is_esia_linked")
    val isEsiaLinked: Boolean? = null,
    @SerializedName("is_tinkoff_linked")
    val isTinkoffLinked: Boolean? = null,
    @SerializedName("is_tinkoff_verified")
    val isTinkoffVerified: Boolean? = null,
    @SerializedName("is_sber_verified")
    val isSberVerified: Boolean? = null,
    @SerializedName("oauth_linked")
    val oauthLinked: List<String>? = null,
    @SerializedName("oauth_verification")
    val oauthVerification: List<String>? = null,
    @SerializedName("account_verification_profile")
    val accountVerificationProfile: AccountUserSettingsVerificationProfileDto? = null,
    @SerializedName("verification_status")
    val verificationStatus: AccountUserSettingsVerificationStatusDto? = null,
    @SerializedName("promo_verifications")
    val promoVerifications: List<String>? = null,
    @SerializedName("has_email_for_binding")
    val hasEmailForBinding: Boolean? = null,
    @SerializedName("deactivated")
    val deactivated: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("hidden")
    val hidden: Int? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean? = null,
    @SerializedName("is_closed")
    val isClosed: Boolean? = null,
    @SerializedName("is_cached")
    val isCached: Boolean? = null,
    @SerializedName("connections")
    val connections: UsersUserConnectionsDto? = null,
    @SerializedName("bdate")
    val bdate: String? = null,
    @SerializedName("bdate_visibility")
    val bdateVisibility: Int? = null,
    @SerializedName("city")
    val city: BaseCityDto? = null,
    @SerializedName("country")
    val country: BaseCountryDto? = null,
    @SerializedName("contacts")
    val contacts: AccountContactInfoDto? = null,
    @SerializedName("maiden_name")
    val maidenName: String? = null,
    @SerializedName("name_request")
    val nameRequest: AccountNameRequestDto? = null,
    @SerializedName("personal")
    val personal: UsersPersonalDto? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("relation")
    val relation: UsersUserRelationDto? = null,
    @SerializedName("relation_partner")
    val relationPartner: UsersUserMinDto? = null,
    @SerializedName("relation_pending")
    val relationPending: BaseBoolIntDto? = null,
    @SerializedName("relation_requests")
    val relationRequests: List<UsersUserMinDto>? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("sex")
    val sex: BaseSexDto? = null,
    @SerializedName("status_audio")
    val statusAudio: AudioAudioDto? = null,
    @SerializedName("interests")
    val interests: AccountUserSettingsInterestsDto? = null,
    @SerializedName("home")
    val home: AccountHomeDto? = null,
    @SerializedName("languages")
    val languages: List<String>? = null,
    @SerializedName("is_lovina_promotion_enabled")
    val isLovinaPromotionEnabled: Boolean? = null,
) : Parcelable {
    // Returns 0, declaring that the flattened form carries no file descriptors.
    override fun describeContents(): Int = 0

    // Each branch below writes exactly what the matching argument in the Parcel constructor reads,
    // in the same position; reordering, adding or removing a write without the same change there
    // shifts every later read onto the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        // writeParcelable stores the class name before the content, which is why the reader passes
        // this class's class loader to readParcelable.
        writeParcelable(id, flags)
        writeString(homeTown)
        writeString(status)
        writeString(nickName)
        writeString(photo200)
        // A null Boolean takes a single 0 int; the constructor then reads no value int for it, so
        // the marker alone decides how many ints this field consumes.
        if (isServiceAccount == null) {
            writeInt(0)
        } else {
            // The constructor reads a nonzero marker and then a value int whose nonzero means
            // true, so this helper's output must be that same pair of ints.
            BooleanParcelWriter.writeNullableBoolean(out, isServiceAccount)
        }
        // The nested profile is written inline through its own writeToParcel with no class name,
        // so the reader calls CREATOR.createFromParcel directly instead of readParcelable.
        if (primaryProfile == null) {
            writeInt(0)
        } else {
            writeInt(1)
            primaryProfile.writeToParcel(out, flags)
        }
        if (eduSignupRequired == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, eduSignupRequired)
        }
        if (eduIsParent == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, eduIsParent)
        }
        writeString(eduParentLinkId)
        // writeValue adds a type tag so readValue can rebuild the value without knowing its class;
        // Parcel throws a RuntimeException here if tokenPayload holds a type it cannot marshal.
        writeValue(tokenPayload)
        writeString(userHash)
        if (isEsiaVerified == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isEsiaVerified)
        }
        if (isEsiaLinked == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isEsiaLinked)
        }
        if (isTinkoffLinked == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isTinkoffLinked)
        }
        if (isTinkoffVerified == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isTinkoffVerified)
        }
        if (isSberVerified == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isSberVerified)
        }
        // writeStringList encodes a null list as length -1, and createStringArrayList turns that
        // back into null, so no marker int is needed.
        writeStringList(oauthLinked)
        writeStringList(oauthVerification)
        // Same inline pattern as primaryProfile: marker 1 followed by the DTO's own fields, read
        // back via the type's CREATOR.
        if (accountVerificationProfile == null) {
            writeInt(0)
        } else {
            writeInt(1)
            accountVerificationProfile.writeToParcel(out, flags)
        }
        if (verificationStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            verificationStatus.writeToParcel(out, flags)
        }
        writeStringList(promoVerifications)
        if (hasEmailForBinding == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, hasEmailForBinding)
        }
        writeString(deactivated)
        writeString(firstName)
        // Nullable Int follows the Boolean pattern; the reader takes the second int as the raw
        // value rather than comparing it to zero.
        if (hidden == null) {
            writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, hidden)
        }
        writeString(lastName)
        if (canAccessClosed == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, canAccessClosed)
        }
        if (isClosed == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isClosed)
        }
        if (isCached == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isCached)
        }
        if (connections == null) {
            writeInt(0)
        } else {
            writeInt(1)
            connections.writeToParcel(out, flags)
        }
        writeString(bdate)
        if (bdateVisibility == null) {
            writeInt(0)
        } else {
            ParcelIntegerWriter.writeNullableInt(out, bdateVisibility)
        }
        // city and country go through writeParcelable, which handles null itself, so unlike the
        // inline DTOs there is no separate marker here.
        writeParcelable(city, flags)
        writeParcelable(country, flags)
        if (contacts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contacts.writeToParcel(out, flags)
        }
        writeString(maidenName)
        if (nameRequest == null) {
            writeInt(0)
        } else {
            writeInt(1)
            nameRequest.writeToParcel(out, flags)
        }
        writeParcelable(personal, flags)
        writeString(phone)
        writeParcelable(relation, flags)
        writeParcelable(relationPartner, flags)
        writeParcelable(relationPending, flags)
        // The reader expects a nonzero marker, then the item count, then the items, so
        // ParcelListWriter.writeList must emit the marker and count before handing back the
        // iterator used below.
        if (relationRequests == null) {
            writeInt(0)
        } else {
            val relationRequestsIterator = ParcelListWriter.writeList(out, relationRequests)
            while (relationRequestsIterator.hasNext()) {
                val relationRequestsItem = relationRequestsIterator.next()
                // Each item is written with writeParcelable, so it carries its class name;
                // ParcelListReader.readItem on the reading side has to consume items in that form.
                writeParcelable(relationRequestsItem as Parcelable, flags)
            }
        }
        writeString(screenName)
        writeParcelable(sex, flags)
        writeParcelable(statusAudio, flags)
        if (interests == null) {
            writeInt(0)
        } else {
            writeInt(1)
            interests.writeToParcel(out, flags)
        }
        if (home == null) {
            writeInt(0)
        } else {
            writeInt(1)
            home.writeToParcel(out, flags)
        }
        writeStringList(languages)
        // This is the last field written; new fields must be appended at the same point in both
        // this method and the constructor to keep the two in step.
        if (isLovinaPromotionEnabled == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.writeNullableBoolean(out, isLovinaPromotionEnabled)
        }
    }

    // Wraps the private Parcel constructor so Android can rebuild instances through the
    // Parcelable.Creator interface.
    class Creator : Parcelable.Creator<AccountUserSettingsDto> {
        override fun createFromParcel(parcel: Parcel): AccountUserSettingsDto = AccountUserSettingsDto(parcel)

        /**
         * Returns an array whose slots are all null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<AccountUserSettingsDto?> = arrayOfNulls(size)
    }

    // @JvmField exposes CREATOR as a static field named CREATOR, which is where Android looks for
    // a Parcelable's creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountUserSettingsDto> = Creator()
    }

    // Arguments are evaluated top to bottom, so each read consumes the parcel in the order
    // writeToParcel wrote it. For a Boolean, the ints 1 then 0 give false, 1 then 5 give true, and
    // a lone 0 gives null. A marker read always happens before the value read within one
    // expression.
    private constructor(parcel: Parcel) : this(
        id = requireNotNull(parcel.readParcelable<UserId>(AccountUserSettingsDto::class.java.classLoader)),
        homeTown = requireNotNull(parcel.readString()),
        status = requireNotNull(parcel.readString()),
        nickName = parcel.readString(),
        photo200 = parcel.readString(),
        isServiceAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        primaryProfile = if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
        eduSignupRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        eduIsParent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        eduParentLinkId = parcel.readString(),
        tokenPayload = parcel.readValue(AccountUserSettingsDto::class.java.classLoader),
        userHash = parcel.readString(),
        isEsiaVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isEsiaLinked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isTinkoffLinked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isTinkoffVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isSberVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        oauthLinked = parcel.createStringArrayList(),
        oauthVerification = parcel.createStringArrayList(),
        accountVerificationProfile = if (parcel.readInt() == 0) null
        else AccountUserSettingsVerificationProfileDto.CREATOR.createFromParcel(parcel),
        verificationStatus = if (parcel.readInt() == 0) null
        else AccountUserSettingsVerificationStatusDto.CREATOR.createFromParcel(parcel),
        promoVerifications = parcel.createStringArrayList(),
        hasEmailForBinding = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        deactivated = parcel.readString(),
        firstName = parcel.readString(),
        hidden = if (parcel.readInt() == 0) null else parcel.readInt(),
        lastName = parcel.readString(),
        canAccessClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isCached = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        connections = if (parcel.readInt() == 0) null else UsersUserConnectionsDto.CREATOR.createFromParcel(parcel),
        bdate = parcel.readString(),
        bdateVisibility = if (parcel.readInt() == 0) null else parcel.readInt(),
        city = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        country = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        contacts = if (parcel.readInt() == 0) null else parcelableCreator<AccountContactInfoDto>().createFromParcel(parcel),
        maidenName = parcel.readString(),
        nameRequest = if (parcel.readInt() == 0) null else AccountNameRequestDto.CREATOR.createFromParcel(parcel),
        personal = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        phone = parcel.readString(),
        relation = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        relationPartner = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        relationPending = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        relationRequests = if (parcel.readInt() == 0) {
            // A zero marker means the list was null and nothing else was written for it.
            null
        } else {
            // The count written after the marker sets how many items the loop below reads.
            val relationRequestsSize = parcel.readInt()
            // Preallocates capacity for the stated count; the list itself starts empty and grows
            // as readItem adds items.
            val relationRequestsList = ArrayList<UsersUserMinDto>(relationRequestsSize)
            var relationRequestsIndex = 0
            // Each call reads one parcelable into the list and returns the next index
            while (relationRequestsIndex != relationRequestsSize) {
                // The loop stops only when the returned index equals the count, so readItem must
                // advance the index by exactly one for each item it reads.
                relationRequestsIndex = ParcelListReader.readItem(
                    AccountUserSettingsDto::class.java,
                    parcel,
                    relationRequestsList,
                    relationRequestsIndex
                )
            }
            // The filled list becomes the relationRequests value; a count of 0 gives an empty list
            // rather than null.
            relationRequestsList
        },
        screenName = parcel.readString(),
        sex = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        statusAudio = parcel.readParcelable(AccountUserSettingsDto::class.java.classLoader),
        interests = if (parcel.readInt() == 0) null
        else AccountUserSettingsInterestsDto.CREATOR.createFromParcel(parcel),
        home = if (parcel.readInt() == 0) null else AccountHomeDto.CREATOR.createFromParcel(parcel),
        languages = parcel.createStringArrayList(),
        isLovinaPromotionEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )
}
