/*
 * Models a UX-poll question as a sealed family of six question kinds. Each kind carries a question
 * id, statement, type and optional display conditions, and some kinds add fields of their own.
 * JSON reaches the right kind through Deserializer, which reads the "type" field and hands the
 * same element back to Gson for the matching class. Each kind also crosses Android Parcels:
 * writeToParcel emits its fields in a fixed order and the matching CREATOR reads them back in
 * exactly that order, so the two sides must always be edited together. Nullable objects and
 * numbers travel behind an int presence flag, while the nested one-constant TypeDto enum travels
 * as its constant name.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import util.JsonTypeReader

/**
 * Объект с данными о вопросе
 */
public sealed class UxpollsQuestionDto() : Parcelable {

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     * @param variants - Варианты ответов
     */
    public class UxpollsQuestionTypeCheckboxesDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
        @SerializedName("variants")
        private val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "checkboxes" to this constant, but parcels carry the Kotlin
             * name CHECKBOXES instead, so the two spellings serve different paths and must not be
             * mixed up.
             */
            @SerializedName("checkboxes")
            CHECKBOXES,
            ;

            /**
             * Writes the constant name, so createFromParcel can rebuild it with valueOf; renaming
             * the constant changes what the reader must find.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            /**
             * Zero because only plain values are written and no file descriptors are involved.
             */
            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * valueOf throws IllegalArgumentException for any string that is not a constant
                 * name, and the !! throws NullPointerException if a null string is read back, for
                 * instance when the reader is out of step with the writer.
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                /**
                 * Parcelable.Creator requires this for typed arrays; every slot starts as null.
                 */
                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * Parcel layout: id int, statement string, type name, conditions flag plus payload, then
         * variants flag, count and each element. For example, no conditions and two variants give
         * 0, then 1, 2, followed by the two variant payloads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            // A 1 written before the nested object's data, or a lone 0 for null, tells
            // createFromParcel whether to call UxpollsConditionDto.CREATOR at all.
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
            // An empty list writes 1 then 0 and comes back as an empty list, while null writes
            // only 0 and comes back as null, so the reader keeps the two cases apart.
            variants?.let { parcel.writeInt(1) ; parcel.writeInt(it.size) ; it.forEach { variant -> variant.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        }

        override fun describeContents() : Int = 0

        /**
         * Compares all five constructor fields; the variants check uses List equality, which is
         * order-sensitive and relies on the elements' own equals.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeCheckboxesDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            if (variants != other.variants) return false
            return true
        }

        /**
         * Folds the fields that equals compares with the multiplier 31, and a null field adds 0,
         * so equal objects get equal hashes. Example: id 7 and statement "a" (hash 97) give
         * 7*31+97 = 314 before the type is mixed in; Int overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            // Enum hashCode is identity-based on the JVM, so the final value can differ between
            // process runs and is not fit for storage.
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            result = result * 31 + (variants?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels the id with its JSON name "id" rather than the property name questionId.
         */
        override fun toString(): String =
                             "UxpollsQuestionTypeCheckboxesDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions, " +
                     "variants=$variants" +
                     ")"

        /**
         * Reads in exactly the order writeToParcel wrote; a change on one side that is not
         * mirrored on the other makes every later field read from the wrong position.
         */
        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeCheckboxesDto> {
            /**
             * Each presence flag is consumed before its optional payload. For variants, a non-zero
             * flag is followed by the count, which serves both as the ArrayList capacity and as
             * the number of elements read.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeCheckboxesDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
                variants = parcel.readInt().let {if (it != 0) { val size = parcel.readInt() ; ArrayList<UxpollsQuestionVariantDto>(size).apply { repeat(size) { add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel)) } } } else null},
            )

            /**
             * Typed array for Parcelable.Creator, filled with nulls.
             */
            override fun newArray(size : Int) : Array<UxpollsQuestionTypeCheckboxesDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     */
    public class UxpollsQuestionTypeFacesRatingDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "faces_rating" here, while parcels carry FACES_RATING.
             */
            @SerializedName("faces_rating")
            FACES_RATING,
            ;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Any name other than FACES_RATING makes valueOf throw, so data written by another
                 * question kind fails here instead of being read as this kind.
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * Same layout as the checkboxes kind without the variants section: id, statement, type
         * name, then the conditions flag and payload.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            // The 1-or-0 flag is always written, even for null, because createFromParcel always
            // reads one int at this position.
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        }

        override fun describeContents() : Int = 0

        /**
         * Because the is-check comes first, another question kind whose shared fields are
         * identical is still unequal.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeFacesRatingDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            return true
        }

        /**
         * Four fields folded with 31. A null conditions adds 0, so such a question hashes to
         * ((id*31+statementHash)*31+typeHash)*31.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                             "UxpollsQuestionTypeFacesRatingDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions" +
                     ")"

        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeFacesRatingDto> {
            /**
             * Mirrors writeToParcel field for field; the conditions flag int is always present, so
             * it is read even when null was written.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeFacesRatingDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
            )

            override fun newArray(size : Int) : Array<UxpollsQuestionTypeFacesRatingDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     * @param gradeMin - Значение для минимальной оценки
     * @param gradeMinDescription - Описание для минимальной оценки
     * @param gradeMax - Значение для максимальной оценки
     * @param gradeMaxDescription - Описание для максимальной оценки
     */
    public class UxpollsQuestionTypeGradeDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
        @SerializedName("grade_min")
        private val gradeMin: Int? = null,
        @SerializedName("grade_min_description")
        private val gradeMinDescription: String? = null,
        @SerializedName("grade_max")
        private val gradeMax: Int? = null,
        @SerializedName("grade_max_description")
        private val gradeMaxDescription: String? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "grade" here, while parcels carry GRADE.
             */
            @SerializedName("grade")
            GRADE,
            ;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * After the shared part come the gradeMin flag and value, the gradeMinDescription string,
         * the gradeMax flag and value, and the gradeMaxDescription string. The strings need no
         * flag because Parcel.writeString accepts null and readString returns it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
            // The flag keeps a real 0 grade apart from a missing one: gradeMin 0 writes 1, 0,
            // while null writes only 0. Without it the reader could not know whether a value int
            // follows.
            gradeMin?.let { parcel.writeInt(1) ; parcel.writeInt(it) } ?: parcel.writeInt(0)
            // Written directly as a nullable string and read back in the same position by
            // readString.
            parcel.writeString(gradeMinDescription)
            gradeMax?.let { parcel.writeInt(1) ; parcel.writeInt(it) } ?: parcel.writeInt(0)
            parcel.writeString(gradeMaxDescription)
        }

        override fun describeContents() : Int = 0

        /**
         * The four grade fields take part too, so two grade questions with the same text but
         * different scale ends or labels are unequal.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeGradeDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            if (gradeMin != other.gradeMin) return false
            if (gradeMinDescription != other.gradeMinDescription) return false
            if (gradeMax != other.gradeMax) return false
            if (gradeMaxDescription != other.gradeMaxDescription) return false
            return true
        }

        /**
         * A boxed Int hashes to its own value, so a gradeMin of 0 and a null gradeMin both add 0
         * here. Such objects share a hash but still differ in equals.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            result = result * 31 + (gradeMin?.hashCode() ?: 0)
            result = result * 31 + (gradeMinDescription?.hashCode() ?: 0)
            result = result * 31 + (gradeMax?.hashCode() ?: 0)
            result = result * 31 + (gradeMaxDescription?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                             "UxpollsQuestionTypeGradeDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions, " +
                     "gradeMin=$gradeMin, " +
                     "gradeMinDescription=$gradeMinDescription, " +
                     "gradeMax=$gradeMax, " +
                     "gradeMaxDescription=$gradeMaxDescription" +
                     ")"

        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeGradeDto> {
            /**
             * The order is id, statement, type, conditions flag and payload, gradeMin flag and
             * value, gradeMinDescription, gradeMax flag and value, gradeMaxDescription. Example:
             * bounds 1 and 10 are read as 1, 1, string, 1, 10, string after the conditions
             * section.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeGradeDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
                gradeMin = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                gradeMinDescription = parcel.readString(),
                gradeMax = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                gradeMaxDescription = parcel.readString(),
            )

            /**
             * Typed array for Parcelable.Creator, filled with nulls.
             */
            override fun newArray(size : Int) : Array<UxpollsQuestionTypeGradeDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     * @param openAnswerPlaceholder - Подсказка для варианта "open"
     */
    public class UxpollsQuestionTypeOpenDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
        @SerializedName("open_answer_placeholder")
        private val openAnswerPlaceholder: String? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "open" here, while parcels carry OPEN.
             */
            @SerializedName("open")
            OPEN,
            ;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * The shared fields come first, then the placeholder string, which may be null and needs
         * no presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
            // Last in the layout, so createFromParcel reads it last as well.
            parcel.writeString(openAnswerPlaceholder)
        }

        override fun describeContents() : Int = 0

        /**
         * openAnswerPlaceholder takes part, so two open questions that differ only in hint text
         * are unequal.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeOpenDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            if (openAnswerPlaceholder != other.openAnswerPlaceholder) return false
            return true
        }

        /**
         * Same folding as the other kinds, with the placeholder mixed in last; a null placeholder
         * adds 0.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            result = result * 31 + (openAnswerPlaceholder?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                             "UxpollsQuestionTypeOpenDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions, " +
                     "openAnswerPlaceholder=$openAnswerPlaceholder" +
                     ")"

        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeOpenDto> {
            /**
             * Reads the shared fields, then the placeholder, in writer order; a null placeholder
             * comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeOpenDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
                openAnswerPlaceholder = parcel.readString(),
            )

            override fun newArray(size : Int) : Array<UxpollsQuestionTypeOpenDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     * @param variants - Варианты ответов
     */
    public class UxpollsQuestionTypeSelectionDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
        @SerializedName("variants")
        private val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "selection" here, while parcels carry SELECTION.
             */
            @SerializedName("selection")
            SELECTION,
            ;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * Same layout as the checkboxes kind. In a parcel the two differ only in the type name,
         * and reading one with the other's CREATOR fails at valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
            // The count comes first, then each element in list order, so createFromParcel rebuilds
            // the list in the same order.
            variants?.let { parcel.writeInt(1) ; parcel.writeInt(it.size) ; it.forEach { variant -> variant.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        }

        override fun describeContents() : Int = 0

        /**
         * Same comparison as the checkboxes kind, but the is-check keeps a selection question
         * unequal to a checkboxes question with identical fields.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeSelectionDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            if (variants != other.variants) return false
            return true
        }

        /**
         * The variants part comes from List.hashCode, which combines the element hashes in list
         * order, so reordering variants changes the result.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            result = result * 31 + (variants?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                             "UxpollsQuestionTypeSelectionDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions, " +
                     "variants=$variants" +
                     ")"

        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeSelectionDto> {
            /**
             * The count read from the parcel becomes the ArrayList capacity, and a negative count
             * makes that constructor throw IllegalArgumentException before any element is read.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeSelectionDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
                variants = parcel.readInt().let {if (it != 0) { val size = parcel.readInt() ; ArrayList<UxpollsQuestionVariantDto>(size).apply { repeat(size) { add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel)) } } } else null},
            )

            /**
             * Typed array for Parcelable.Creator, filled with nulls.
             */
            override fun newArray(size : Int) : Array<UxpollsQuestionTypeSelectionDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Тип вопроса
     *
     * @param questionId - ID вопроса
     * @param statement - Текст вопроса
     * @param type - Тип вопроса
     * @param conditions - Условия показа
     * @param ratingMax - Максимальное числовое значение оценки
     */
    public class UxpollsQuestionTypeStarRatingDto(
        @SerializedName("id")
        private val questionId: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("conditions")
        private val conditions: UxpollsConditionDto? = null,
        @SerializedName("rating_max")
        private val ratingMax: Int? = null,
    ) : UxpollsQuestionDto() {

        /**
         * Тип вопроса
         */
        public enum class TypeDto : Parcelable {
            /**
             * Gson maps the JSON value "star_rating" here, while parcels carry STAR_RATING.
             */
            @SerializedName("star_rating")
            STAR_RATING,
            ;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents() : Int = 0

            public companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size : Int) : Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        /**
         * The shared fields are written first, then ratingMax behind a presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionId)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            conditions?.let { parcel.writeInt(1) ; it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
            // ratingMax 5 writes 1, 5, while null writes only 0. This is the same scheme as the
            // grade bounds, and it keeps a rating maximum of 0 apart from a missing one.
            ratingMax?.let { parcel.writeInt(1) ; parcel.writeInt(it) } ?: parcel.writeInt(0)
        }

        override fun describeContents() : Int = 0

        /**
         * ratingMax takes part, so two star questions with different scales are unequal even when
         * their text matches.
         */
        override fun equals(other : Any?): Boolean {
            if (this === other) return true
            if (other !is UxpollsQuestionTypeStarRatingDto) return false
            if (questionId != other.questionId) return false
            if (statement != other.statement) return false
            if (type != other.type) return false
            if (conditions != other.conditions) return false
            if (ratingMax != other.ratingMax) return false
            return true
        }

        /**
         * A null ratingMax and a ratingMax of 0 both add 0, so they share a hash while equals
         * still separates them.
         */
        override fun hashCode(): Int {
            var result = questionId
            result = result * 31 + statement.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + (conditions?.hashCode() ?: 0)
            result = result * 31 + (ratingMax?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                             "UxpollsQuestionTypeStarRatingDto(" +
                     "id=$questionId, " +
                     "statement=$statement, " +
                     "type=$type, " +
                     "conditions=$conditions, " +
                     "ratingMax=$ratingMax" +
                     ")"

        public companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeStarRatingDto> {
            /**
             * The ratingMax flag is read last; a non-zero flag means exactly one more int follows.
             */
            override fun createFromParcel(parcel: Parcel) = UxpollsQuestionTypeStarRatingDto(
                questionId = parcel.readInt(),
                statement = parcel.readString()!!,
                type = TypeDto.CREATOR.createFromParcel(parcel),
                conditions = parcel.readInt().let {if (it != 0) UxpollsConditionDto.CREATOR.createFromParcel(parcel) else null},
                ratingMax = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            )

            /**
             * Typed array for Parcelable.Creator, filled with nulls.
             */
            override fun newArray(size : Int) : Array<UxpollsQuestionTypeStarRatingDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Picks the concrete question kind from the JSON "type" string, then lets Gson map the fields
     * of that class.
     */
    public class Deserializer : JsonDeserializer<UxpollsQuestionDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): UxpollsQuestionDto {
            // The discriminator must be known before a target class can be chosen; it may come
            // back null, which falls through to the else branch.
            val typeString : String? =  JsonTypeReader.readStringField(json, context, "type")
            // Each string matches the @SerializedName of one nested TypeDto constant, so a new
            // kind needs a branch here as well as its class. Any other value, null included,
            // throws IllegalStateException, for example "no mapping for the type:null".
            return when(typeString) {
                "checkboxes" -> context.deserialize<UxpollsQuestionTypeCheckboxesDto>(json,
                        UxpollsQuestionTypeCheckboxesDto::class.java)
                "faces_rating" -> context.deserialize<UxpollsQuestionTypeFacesRatingDto>(json,
                        UxpollsQuestionTypeFacesRatingDto::class.java)
                "grade" -> context.deserialize<UxpollsQuestionTypeGradeDto>(json,
                        UxpollsQuestionTypeGradeDto::class.java)
                "open" -> context.deserialize<UxpollsQuestionTypeOpenDto>(json,
                        UxpollsQuestionTypeOpenDto::class.java)
                "selection" -> context.deserialize<UxpollsQuestionTypeSelectionDto>(json,
                        UxpollsQuestionTypeSelectionDto::class.java)
                "star_rating" -> context.deserialize<UxpollsQuestionTypeStarRatingDto>(json,
                        UxpollsQuestionTypeStarRatingDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$typeString")
            }
        }}
}
