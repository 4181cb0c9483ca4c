/*
 * Models a listing item built by Gson. Company, profession, city, distance, coordinates and
 * availability are required, while salary, track code and vacancy ID may be null. writeToParcel
 * writes the fields one after another and hands the nested geo, availability and salary objects to
 * their own writeToParcel. CREATOR.createFromParcel reads them back in exactly that sequence, so
 * both methods must change together.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param company - Company name
 * @param profession - Profession name
 * @param city - City name
 * @param distance - Distance
 * @param geo - Geo coordinates
 * @param availability - Availability
 * @param salary - Salary, if any
 * @param trackCode - Track code
 * @param vacancyId - Vacancy ID
 */
data class ClassifiedsWorkiLinkItemDto(
    @SerializedName("company")
    val company: String,
    @SerializedName("profession")
    val profession: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("geo")
    val geo: ClassifiedsWorkiGeoDto,
    @SerializedName("availability")
    val availability: ClassifiedsWorkiAvailabilityDto,
    @SerializedName("salary")
    val salary: ClassifiedsWorkiSalaryDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("vacancy_id")
    val vacancyId: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(company)
        writeString(profession)
        writeString(city)
        writeInt(distance)
        geo.writeToParcel(this, flags)
        availability.writeToParcel(this, flags)
        // Writes a 0/1 presence flag before salary because a nested Parcelable cannot mark null by
        // itself; createFromParcel reads this flag to decide whether a salary follows.
        if (salary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            salary.writeToParcel(this, flags)
        }
        // Nullable strings need no flag, because writeString accepts null and readString returns
        // it.
        writeString(trackCode)
        writeString(vacancyId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClassifiedsWorkiLinkItemDto> {
        override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiLinkItemDto =
                ClassifiedsWorkiLinkItemDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    ClassifiedsWorkiGeoDto.CREATOR.createFromParcel(parcel),
                    ClassifiedsWorkiAvailabilityDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ClassifiedsWorkiSalaryDto.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )

        override fun newArray(size: Int): Array<ClassifiedsWorkiLinkItemDto?> = arrayOfNulls(size)
    }
}
