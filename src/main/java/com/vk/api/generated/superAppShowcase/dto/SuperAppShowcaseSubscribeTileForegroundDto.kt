/*
 * Models a tile's foreground as one of two variants, plain text or a stack of user images, and
 * Deserializer picks the variant from the JSON "type" field. Gson has to use Deserializer for the
 * sealed base type, because the base has no fields of its own to fill. Both variants and their
 * nested enums are Parcelable. Enums are written as their constant name and read back with
 * valueOf, and each variant's CREATOR reads fields in exactly the order its writeToParcel writes
 * them.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import java.lang.reflect.Type

/**
 * Объект обложки для тайла.
 */
public sealed class SuperAppShowcaseSubscribeTileForegroundDto : Parcelable {
    /**
     * Выбирает подтип обложки по полю «type».
     */
    public class Deserializer : JsonDeserializer<SuperAppShowcaseSubscribeTileForegroundDto> {
        public override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): SuperAppShowcaseSubscribeTileForegroundDto {
            // If "type" is missing, get returns null and asString throws NullPointerException; if
            // the element is not a JSON object, asJsonObject throws IllegalStateException.
            val type = json.asJsonObject.get("type").asString
            // The match is exact and case-sensitive: {"type":"user_stack"} yields the user-stack
            // variant, while "TEXT" or any unknown value reaches error and throws
            // IllegalStateException.
            return when (type) {
                "text" -> context.deserialize(json, SuperAppShowcaseTileForegroundTextDto::class.java)
                "user_stack" -> context.deserialize(json, SuperAppShowcaseTileForegroundUserStackDto::class.java)
                else -> error("no mapping for the type:$type")
            }
        }
    }

    /**
     * Its type field repeats the discriminator as a one-constant enum, so the "type" key is filled
     * again when Gson reads this concrete class.
     */
    public data class SuperAppShowcaseTileForegroundTextDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("text")
        private val text: String,
        @SerializedName("style")
        private val style: StyleDto,
    ) : SuperAppShowcaseSubscribeTileForegroundDto() {
        public enum class TypeDto : Parcelable {
            @SerializedName("text")
            TEXT,
            ;

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The Kotlin constant name, such as TEXT, is written here and not the JSON value
                // "text", so renaming a constant breaks reading of parcels written earlier.
                out.writeString(name)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    // valueOf throws IllegalArgumentException for a name that matches no constant,
                    // and the !! throws on a null string.
                    override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        public enum class StyleDto : Parcelable {
            @SerializedName("primary")
            PRIMARY,
            @SerializedName("secondary")
            SECONDARY,
            ;

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<StyleDto> = object : Parcelable.Creator<StyleDto> {
                    override fun createFromParcel(parcel: Parcel): StyleDto = StyleDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<StyleDto?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The order is type, text, style, and createFromParcel must read in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            type.writeToParcel(out, flags)
            out.writeString(text)
            style.writeToParcel(out, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> = object :
                Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> {
                // Kotlin evaluates named arguments in the order they are written, so the order of
                // these three lines is the read order and must match writeToParcel.
                override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundTextDto =
                    SuperAppShowcaseTileForegroundTextDto(
                        type = TypeDto.CREATOR.createFromParcel(parcel),
                        text = parcel.readString()!!,
                        style = StyleDto.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundTextDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * count and text are optional and default to null when the constructor is called without them;
     * items stays a non-null list.
     */
    public data class SuperAppShowcaseTileForegroundUserStackDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("items")
        private val items: List<SuperAppUniversalWidgetImageBlockDto>,
        @SerializedName("count")
        private val count: Int? = null,
        @SerializedName("text")
        private val text: String? = null,
    ) : SuperAppShowcaseSubscribeTileForegroundDto() {
        public enum class TypeDto : Parcelable {
            @SerializedName("user_stack")
            USER_STACK,
            ;

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            type.writeToParcel(out, flags)
            // Same layout as the poster section: the item count first, then each item as a
            // Parcelable.
            out.writeInt(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                out.writeParcelable(iterator.next(), flags)
            }
            // Флаг наличия значения, затем само значение.
            if (count == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // For example, a count of 5 writes 1 then 5, and a null count writes only 0.
                out.writeInt(count)
            }
            // writeString accepts null, so an absent text needs no flag of its own.
            out.writeString(text)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> =
                object : Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> {
                    override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundUserStackDto {
                        val type = TypeDto.CREATOR.createFromParcel(parcel)
                        val size = parcel.readInt()
                        val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
                        repeat(size) {
                            items.add(
                                parcel.readParcelable(SuperAppShowcaseTileForegroundUserStackDto::class.java.classLoader)!!
                            )
                        }
                        // The flag decides whether a second int is read: 0 gives null, and any
                        // other flag reads the next int, so 1 followed by 5 yields 5.
                        val count = if (parcel.readInt() == 0) null else parcel.readInt()
                        // No !! here, because text is nullable and a written null reads back as
                        // null.
                        val text = parcel.readString()
                        return SuperAppShowcaseTileForegroundUserStackDto(
                            type = type,
                            items = items,
                            count = count,
                            text = text,
                        )
                    }

                    override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundUserStackDto?> =
                        arrayOfNulls(size)
                }
        }
    }
}
