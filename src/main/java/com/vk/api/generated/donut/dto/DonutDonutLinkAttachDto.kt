/*
 * Bundles an owner id, a text, donor info, a button and an optional action into one parcelable
 * value, with field-by-field equality. writeToParcel and CREATOR.createFromParcel go through the
 * fields in the same order. The donor block is written by its own writeToParcel and read back by
 * calling its CREATOR directly, so both sides must keep that pairing.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import com.vk.dto.common.id.UserId

public class DonutDonutLinkAttachDto(
  /* owner_id */
  @SerializedName("owner_id")
  public val ownerId: UserId,
  /* text */
  @SerializedName("text")
  public val text: String,
  @SerializedName("donors")
  public val donors: DonutAttachDonatorsInfoDto,
  @SerializedName("button")
  public val button: BaseLinkButtonDto,
  @SerializedName("action")
  public val action: BaseLinkButtonActionDto?,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Unlike the other objects, which go through writeParcelable, donors is written inline without a
   * class name. A null action is stored by writeParcelable as a null marker and comes back as
   * null.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(ownerId, flags)
    out.writeString(text)
    donors.writeToParcel(out, flags)
    out.writeParcelable(button, flags)
    out.writeParcelable(action, flags)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DonutDonutLinkAttachDto) return false
    if (ownerId != other.ownerId) return false
    if (text != other.text) return false
    if (donors != other.donors) return false
    if (button != other.button) return false
    if (action != other.action) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = ownerId.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + donors.hashCode()
    result = 31 * result + button.hashCode()
    // A null action adds 0 here, which matches equals, since equals treats two null actions as
    // equal.
    result = 31 * result + (action?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "DonutDonutLinkAttachDto(ownerId=${ownerId}, text=${text}, donors=${donors}, button=${button}, action=${action})"

  public companion object CREATOR : Parcelable.Creator<DonutDonutLinkAttachDto> {
    /**
     * The !! calls throw NullPointerException if a required owner id, text or button reads back as
     * null, because only action may be null. Arguments are read in the exact order writeToParcel
     * wrote them.
     */
    public override fun createFromParcel(parcel: Parcel): DonutDonutLinkAttachDto =
        DonutDonutLinkAttachDto(
          parcel.readParcelable<UserId>(DonutDonutLinkAttachDto::class.java.classLoader)!!,
          parcel.readString()!!,
          DonutAttachDonatorsInfoDto.CREATOR.createFromParcel(parcel),
          parcel.readParcelable<BaseLinkButtonDto>(DonutDonutLinkAttachDto::class.java.classLoader)!!,
          parcel.readParcelable<BaseLinkButtonActionDto>(DonutDonutLinkAttachDto::class.java.classLoader),
        )

    public override fun newArray(size: Int): Array<DonutDonutLinkAttachDto?> = arrayOfNulls(size)
  }
}
