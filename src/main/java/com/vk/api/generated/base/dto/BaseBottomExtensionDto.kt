/*
 * Holds an optional text, owner button and action type, which Gson fills from the keys text,
 * button and action_type, and carries them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: a string, then the parcelable
 * button, then a 0/1 presence marker followed by the action type's name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Bottom info
 *
 * @param [text] - text
 * @param [button] - Information about owner button
 * @param [actionType] - information about owner action type
 */
public data class BaseBottomExtensionDto(
  @SerializedName("text")
  public val text: String? = null,
  @SerializedName("button")
  public val button: BaseOwnerButtonDto? = null,
  @SerializedName("action_type")
  public val actionType: ActionTypeDto? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, `flags`: Int) {
    dest.writeString(text)
    // writeParcelable records the button's class along with a null marker, so the reader uses
    // readParcelable with this class's loader.
    dest.writeParcelable(button, flags)
    // The action type gets no built-in null handling, so a leading 1 or 0 tells the reader whether
    // a name follows; a null writes only 0.
    if(actionType != null) {
      dest.writeInt(1)
      actionType.writeToParcel(dest, flags)
    } else {
      dest.writeInt(0)
    }
  }

  /**
   * information about owner action type
   */
  public enum class ActionTypeDto : Parcelable {
    @SerializedName("youla_create_product")
    YOULA_CREATE_PRODUCT,
    ;

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, `flags`: Int) {
      dest.writeString(name)
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<ActionTypeDto> = object :
          Parcelable.Creator<ActionTypeDto> {
        public override fun createFromParcel(parcel: Parcel): ActionTypeDto =
            ActionTypeDto.valueOf(parcel.readString()!!)

        public override fun newArray(size: Int): Array<ActionTypeDto?> = arrayOfNulls(size)
      }
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BaseBottomExtensionDto> = object :
        Parcelable.Creator<BaseBottomExtensionDto> {
      public override fun createFromParcel(parcel: Parcel): BaseBottomExtensionDto =
          BaseBottomExtensionDto(parcel.readString(),parcel.readParcelable(BaseBottomExtensionDto::class.java.classLoader),if(parcel.readInt() == 0) null else ActionTypeDto.CREATOR.createFromParcel(parcel))

      public override fun newArray(size: Int): Array<BaseBottomExtensionDto?> = arrayOfNulls(size)
    }
  }
}
