/*
 * Describes the payer's state for a community's donation subscription: a required status, and
 * optional prices, dates, availability flags, preset amounts and payment method details. Gson maps
 * it from JSON, and it travels between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Every nullable field is written
 * as a presence int followed by its value only when it is present, and the list adds an element
 * count after its flag.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.donut.dto.DonutSubscriptionMethodInfoDto

/**
 * @param status - Subscription status of the payer
 * @param maxPrice - Maximum price
 * @param priceForUser - Price for user
 * @param nextPaymentDate - Next payment date
 * @param minPrice - Minimal price
 * @param isYearSubscriptionAvailable - Indicates if one year subscription is available
 * @param isPoweredByBoosty - Information whether the subscription is powered by boosty
 * @param isTrialSubscriptionAvailable - Indicates if trial subscription is available
 * @param changeAmountPresetPrices - Preset prices for change amount
 */
public data class GroupsGroupDonutPaymentInfoDto(
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("forbidden_reason")
    val forbiddenReason: GroupsGroupDonutPaymentInfoForbiddenReasonDto? = null,
    @SerializedName("max_price")
    val maxPrice: Int? = null,
    @SerializedName("price_for_user")
    val priceForUser: Int? = null,
    @SerializedName("next_payment_date")
    val nextPaymentDate: Int? = null,
    @SerializedName("min_price")
    val minPrice: Int? = null,
    @SerializedName("current_period")
    val currentPeriod: Int? = null,
    @SerializedName("is_year_subscription_available")
    val isYearSubscriptionAvailable: Boolean? = null,
    @SerializedName("is_powered_by_boosty")
    val isPoweredByBoosty: Boolean? = null,
    @SerializedName("is_trial_subscription_available")
    val isTrialSubscriptionAvailable: Boolean? = null,
    @SerializedName("change_amount_preset_prices")
    val changeAmountPresetPrices: List<Int>? = null,
    @SerializedName("subscription_method_info")
    val subscriptionMethodInfo: DonutSubscriptionMethodInfoDto? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Status is required, so its name string leads the parcel with no presence flag.
        this.status.writeToParcel(out, flags)
        if (this.forbiddenReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields here, and the reader rebuilds it with its
            // CREATOR after seeing the flag 1.
            this.forbiddenReason.writeToParcel(out, flags)
        }
        if (this.maxPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, a maxPrice of 300 yields the ints 1 and 300, while null yields only 0.
            out.writeInt(this.maxPrice)
        }
        if (this.priceForUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.priceForUser)
        }
        if (this.nextPaymentDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.nextPaymentDate)
        }
        if (this.minPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.minPrice)
        }
        if (this.currentPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.currentPeriod)
        }
        if (this.isYearSubscriptionAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A nullable Boolean takes two ints: presence, then 1 or 0. For example, false becomes
            // 1, 0, and null becomes just 0.
            out.writeInt(if (this.isYearSubscriptionAvailable) 1 else 0)
        }
        if (this.isPoweredByBoosty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isPoweredByBoosty) 1 else 0)
        }
        if (this.isTrialSubscriptionAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isTrialSubscriptionAvailable) 1 else 0)
        }
        if (this.changeAmountPresetPrices == null) {
            out.writeInt(0)
        } else {
            val tmpData = this.changeAmountPresetPrices
            // presence flag, then element count, then the elements
            out.writeInt(1)
            // The reader uses this size both to size its ArrayList and to know how many ints
            // follow. For example, the list [100, 500] writes 1, 2, 100, 500.
            out.writeInt(tmpData.size)
            val tmpList = tmpData.iterator()
            while (tmpList.hasNext()) {
                val tmpData0 = tmpList.next()
                out.writeInt(tmpData0)
            }
        }
        if (this.subscriptionMethodInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.subscriptionMethodInfo.writeToParcel(out, flags)
        }
    }

    /**
     * Each constant is parceled as its name string.
     */
    public enum class StatusDto : Parcelable {
        @SerializedName("can_subscribe")
        CAN_SUBSCRIBE,
        @SerializedName("can_resubscribe")
        CAN_RESUBSCRIBE,
        @SerializedName("can_change_amount")
        CAN_CHANGE_AMOUNT,
        @SerializedName("forbidden")
        FORBIDDEN,
        ;

        public override fun describeContents(): Int = 0

        public override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
        }

        public companion object CREATOR : Parcelable.Creator<StatusDto> {
            /**
             * valueOf throws if the stored name matches no constant, and !! throws on a null
             * string.
             */
            public override fun createFromParcel(parcel: Parcel): StatusDto = valueOf(parcel.readString()!!)

            public override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
        }
    }

    public companion object CREATOR : Parcelable.Creator<GroupsGroupDonutPaymentInfoDto> {
        public override fun createFromParcel(parcel: Parcel): GroupsGroupDonutPaymentInfoDto {
            // Reads start with the status string because writeToParcel writes it first with no
            // flag.
            val status = StatusDto.CREATOR.createFromParcel(parcel)
            val forbiddenReason = if (parcel.readInt() == 0) null else GroupsGroupDonutPaymentInfoForbiddenReasonDto.CREATOR.createFromParcel(parcel)
            // The first readInt consumes the presence flag; the second, evaluated only when the
            // flag is nonzero, is the value itself.
            val maxPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val priceForUser = if (parcel.readInt() == 0) null else parcel.readInt()
            val nextPaymentDate = if (parcel.readInt() == 0) null else parcel.readInt()
            val minPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val currentPeriod = if (parcel.readInt() == 0) null else parcel.readInt()
            // A nonzero flag is followed by one more int, where any nonzero value means true.
            val isYearSubscriptionAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPoweredByBoosty = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isTrialSubscriptionAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val changeAmountPresetPrices = if (parcel.readInt() == 0) null else {
                // The count that follows the flag; an empty list reads as size 0 and gives an
                // empty list, not null.
                val size = parcel.readInt()
                val tmpChangeAmountPresetPrices = ArrayList<Int>(size)
                // Reads exactly size ints, matching the loop in writeToParcel.
                repeat(size) {
                    tmpChangeAmountPresetPrices.add(parcel.readInt())
                }
                tmpChangeAmountPresetPrices
            }
            // Last field read, matching the last write, so the parcel position ends just after
            // this object's data.
            val subscriptionMethodInfo = if (parcel.readInt() == 0) null else DonutSubscriptionMethodInfoDto.CREATOR.createFromParcel(parcel)
            return GroupsGroupDonutPaymentInfoDto(
                status = status,
                forbiddenReason = forbiddenReason,
                maxPrice = maxPrice,
                priceForUser = priceForUser,
                nextPaymentDate = nextPaymentDate,
                minPrice = minPrice,
                currentPeriod = currentPeriod,
                isYearSubscriptionAvailable = isYearSubscriptionAvailable,
                isPoweredByBoosty = isPoweredByBoosty,
                isTrialSubscriptionAvailable = isTrialSubscriptionAvailable,
                changeAmountPresetPrices = changeAmountPresetPrices,
                subscriptionMethodInfo = subscriptionMethodInfo
            )
        }

        public override fun newArray(size: Int): Array<GroupsGroupDonutPaymentInfoDto?> = arrayOfNulls(size)
    }
}
