/*
 * Holds a count, a friend count and a list of user ids as a parcelable value, with equality over
 * all three fields. writeToParcel and CREATOR.createFromParcel must stay in step. Each writes or
 * reads count, friendsCount, the list size, and then one parcelable per entry, so adding or
 * reordering a field means changing both sides together.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

public class DonutAttachDonatorsInfoDto(
  /* count */
  @SerializedName("count")
  public val count: Int,
  /* friends_count */
  @SerializedName("friends_count")
  public val friendsCount: Int,
  @SerializedName("friends")
  public val friends: List<UserId>,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The size goes first so the reader knows how many parcelables to read back, and each id is
   * written with writeParcelable, which stores its class name alongside it.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(count)
    out.writeInt(friendsCount)
    out.writeInt(friends.size)
    for (it in friends) {
      out.writeParcelable(it, flags)
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DonutAttachDonatorsInfoDto) return false
    if (count != other.count) return false
    if (friendsCount != other.friendsCount) return false
    if (friends != other.friends) return false
    return true
  }

  /**
   * Mixes the fields with 31 in declaration order. For count 2, friendsCount 1 and an empty list
   * (whose hash is 1), this gives 2, then 63, then 1954.
   */
  public override fun hashCode(): Int {
    var result = count
    result = 31 * result + friendsCount
    result = 31 * result + friends.hashCode()
    return result
  }

  public override fun toString(): String = "DonutAttachDonatorsInfoDto(count=${count}, friendsCount=${friendsCount}, friends=${friends})"

  public companion object CREATOR : Parcelable.Creator<DonutAttachDonatorsInfoDto> {
    public override fun createFromParcel(parcel: Parcel): DonutAttachDonatorsInfoDto {
      val count = parcel.readInt()
      val friendsCount = parcel.readInt()
      val size = parcel.readInt()
      // Entries are added as read, without a null check
      val friends = ArrayList<UserId?>(size)
      repeat(size) {
        friends.add(parcel.readParcelable(DonutAttachDonatorsInfoDto::class.java.classLoader))
      }
      @Suppress("UNCHECKED_CAST")
      return DonutAttachDonatorsInfoDto(count, friendsCount, friends as List<UserId>)
    }

    public override fun newArray(size: Int): Array<DonutAttachDonatorsInfoDto?> = arrayOfNulls(size)
  }
}
