/*
 * Carries a group's settings as a parcelable value with field-by-field equality: enable flags,
 * price bounds, texts, payout details and a list of receiving users. Every field except isEnabled
 * may be null. writeToParcel and CREATOR.createFromParcel walk the seventeen fields in the same
 * order, and each reader step consumes exactly what the matching writer step produced. Any change
 * to a field's type, order or null handling must therefore be made on both sides at once, or every
 * later field is read from the wrong position.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersUserFullDto

public class DonutGroupSettingsDto(
  /* is_enabled */
  @SerializedName("is_enabled")
  public val isEnabled: Boolean,
  /* is_one_time_payments_enabled */
  @SerializedName("is_one_time_payments_enabled")
  public val isOneTimePaymentsEnabled: Boolean?,
  /* limited_comments_enabled */
  @SerializedName("limited_comments_enabled")
  public val limitedCommentsEnabled: Boolean?,
  /* min_price */
  @SerializedName("min_price")
  public val minPrice: Int?,
  /* max_price */
  @SerializedName("max_price")
  public val maxPrice: Int?,
  /* price */
  @SerializedName("price")
  public val price: Int?,
  /* description */
  @SerializedName("description")
  public val description: String?,
  /* dons_description */
  @SerializedName("dons_description")
  public val donsDescription: String?,
  /* explore_post_enabled */
  @SerializedName("explore_post_enabled")
  public val explorePostEnabled: Boolean?,
  /* short_link */
  @SerializedName("short_link")
  public val shortLink: String?,
  /* bankcard_frame */
  @SerializedName("bankcard_frame")
  public val bankcardFrame: String?,
  /* masked_pan */
  @SerializedName("masked_pan")
  public val maskedPan: String?,
  /* vkpay_recipient */
  @SerializedName("vkpay_recipient")
  public val vkpayRecipient: Int?,
  /* payout_type */
  @SerializedName("payout_type")
  public val payoutType: String?,
  /* vkpay_receivers */
  @SerializedName("vkpay_receivers")
  public val vkpayReceivers: List<UsersUserFullDto>?,
  /* min_payout_threshold */
  @SerializedName("min_payout_threshold")
  public val minPayoutThreshold: Int?,
  /* is_powered_by_boosty */
  @SerializedName("is_powered_by_boosty")
  public val isPoweredByBoosty: Boolean?,
) : Parcelable {
  override fun describeContents(): Int = 0

  // Nullable values are written as a presence flag (0 or 1) followed by the value
  public override fun writeToParcel(out: Parcel, flags: Int) {
    // isEnabled is non-null, so it gets no presence flag: true is written as 1 and false as 0, and
    // any non-zero value reads back as true.
    out.writeInt(if (isEnabled) 1 else 0)
    // A nullable Boolean takes one int when null (0) and two ints otherwise, so true is written as
    // 1 then 1, and false as 1 then 0.
    if (isOneTimePaymentsEnabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isOneTimePaymentsEnabled) 1 else 0)
    }
    if (limitedCommentsEnabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (limitedCommentsEnabled) 1 else 0)
    }
    // For example, a minPrice of 100 is written as 1 then 100, while null is the single int 0, so
    // the reader must check the flag before reading a value.
    if (minPrice == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(minPrice)
    }
    if (maxPrice == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(maxPrice)
    }
    if (price == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(price)
    }
    // Strings get no flag of their own, because writeString records null itself and readString
    // returns it as null.
    out.writeString(description)
    out.writeString(donsDescription)
    if (explorePostEnabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (explorePostEnabled) 1 else 0)
    }
    out.writeString(shortLink)
    out.writeString(bankcardFrame)
    out.writeString(maskedPan)
    if (vkpayRecipient == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(vkpayRecipient)
    }
    out.writeString(payoutType)
    // The list is written as a flag, then its size, then each user inline through its own
    // writeToParcel. An empty list writes 1 then 0 and reads back as an empty list, not as null.
    if (vkpayReceivers == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(vkpayReceivers.size)
      for (it in vkpayReceivers) {
        it.writeToParcel(out, flags)
      }
    }
    if (minPayoutThreshold == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(minPayoutThreshold)
    }
    if (isPoweredByBoosty == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isPoweredByBoosty) 1 else 0)
    }
  }

  /**
   * Kotlin's != on nullable fields calls equals only when both sides are non-null, so two nulls
   * are equal and null never equals a value. The list is compared element by element.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DonutGroupSettingsDto) return false
    if (isEnabled != other.isEnabled) return false
    if (isOneTimePaymentsEnabled != other.isOneTimePaymentsEnabled) return false
    if (limitedCommentsEnabled != other.limitedCommentsEnabled) return false
    if (minPrice != other.minPrice) return false
    if (maxPrice != other.maxPrice) return false
    if (price != other.price) return false
    if (description != other.description) return false
    if (donsDescription != other.donsDescription) return false
    if (explorePostEnabled != other.explorePostEnabled) return false
    if (shortLink != other.shortLink) return false
    if (bankcardFrame != other.bankcardFrame) return false
    if (maskedPan != other.maskedPan) return false
    if (vkpayRecipient != other.vkpayRecipient) return false
    if (payoutType != other.payoutType) return false
    if (vkpayReceivers != other.vkpayReceivers) return false
    if (minPayoutThreshold != other.minPayoutThreshold) return false
    if (isPoweredByBoosty != other.isPoweredByBoosty) return false
    return true
  }

  public override fun hashCode(): Int {
    // Starts from 1 or 0 for isEnabled and mixes in each later field with 31, adding 0 for nulls.
    // With isEnabled true and isOneTimePaymentsEnabled null, the first two steps give 1 and 31.
    var result = if (isEnabled) 1 else 0
    result = 31 * result + (isOneTimePaymentsEnabled?.hashCode() ?: 0)
    result = 31 * result + (limitedCommentsEnabled?.hashCode() ?: 0)
    result = 31 * result + (minPrice?.hashCode() ?: 0)
    result = 31 * result + (maxPrice?.hashCode() ?: 0)
    result = 31 * result + (price?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (donsDescription?.hashCode() ?: 0)
    result = 31 * result + (explorePostEnabled?.hashCode() ?: 0)
    result = 31 * result + (shortLink?.hashCode() ?: 0)
    result = 31 * result + (bankcardFrame?.hashCode() ?: 0)
    result = 31 * result + (maskedPan?.hashCode() ?: 0)
    result = 31 * result + (vkpayRecipient?.hashCode() ?: 0)
    result = 31 * result + (payoutType?.hashCode() ?: 0)
    result = 31 * result + (vkpayReceivers?.hashCode() ?: 0)
    result = 31 * result + (minPayoutThreshold?.hashCode() ?: 0)
    result = 31 * result + (isPoweredByBoosty?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "DonutGroupSettingsDto(isEnabled=${isEnabled}, isOneTimePaymentsEnabled=${isOneTimePaymentsEnabled}, limitedCommentsEnabled=${limitedCommentsEnabled}, minPrice=${minPrice}, maxPrice=${maxPrice}, price=${price}, description=${description}, donsDescription=${donsDescription}, explorePostEnabled=${explorePostEnabled}, shortLink=${shortLink}, bankcardFrame=${bankcardFrame}, maskedPan=${maskedPan}, vkpayRecipient=${vkpayRecipient}, payoutType=${payoutType}, vkpayReceivers=${vkpayReceivers}, minPayoutThreshold=${minPayoutThreshold}, isPoweredByBoosty=${isPoweredByBoosty})"

  public companion object CREATOR : Parcelable.Creator<DonutGroupSettingsDto> {
    public override fun createFromParcel(parcel: Parcel): DonutGroupSettingsDto {
      // Each conditional reads the presence flag first and reads the value only when the flag is
      // non-zero, matching the one-or-two-int layout that writeToParcel produces.
      val isEnabled = parcel.readInt() != 0
      val isOneTimePaymentsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val limitedCommentsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val minPrice = if (parcel.readInt() == 0) null else parcel.readInt()
      val maxPrice = if (parcel.readInt() == 0) null else parcel.readInt()
      val price = if (parcel.readInt() == 0) null else parcel.readInt()
      val description = parcel.readString()
      val donsDescription = parcel.readString()
      val explorePostEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val shortLink = parcel.readString()
      val bankcardFrame = parcel.readString()
      val maskedPan = parcel.readString()
      val vkpayRecipient = if (parcel.readInt() == 0) null else parcel.readInt()
      val payoutType = parcel.readString()
      val vkpayReceivers = if (parcel.readInt() == 0) {
        null
      } else {
        // The size read here sets how many users are rebuilt, each through
        // UsersUserFullDto.CREATOR in the order written. A wrong size shifts every field read
        // after the list.
        val size = parcel.readInt()
        val list = ArrayList<UsersUserFullDto>(size)
        repeat(size) {
          list.add(UsersUserFullDto.CREATOR.createFromParcel(parcel))
        }
        list
      }
      val minPayoutThreshold = if (parcel.readInt() == 0) null else parcel.readInt()
      val isPoweredByBoosty = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      // Arguments are passed by position, so their order must match the constructor's parameter
      // order. Neighbouring fields of the same type, such as minPrice and maxPrice, would swap
      // silently if reordered.
      return DonutGroupSettingsDto(
        isEnabled,
        isOneTimePaymentsEnabled,
        limitedCommentsEnabled,
        minPrice,
        maxPrice,
        price,
        description,
        donsDescription,
        explorePostEnabled,
        shortLink,
        bankcardFrame,
        maskedPan,
        vkpayRecipient,
        payoutType,
        vkpayReceivers,
        minPayoutThreshold,
        isPoweredByBoosty,
      )
    }

    /**
     * Returns an array of nulls of the requested size for the parcel framework to fill.
     */
    public override fun newArray(size: Int): Array<DonutGroupSettingsDto?> = arrayOfNulls(size)
  }
}
