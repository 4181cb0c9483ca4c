/*
 * Holds one NFT item record read from JSON, where Gson maps the snake_case keys in each
 * @SerializedName, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together. Nested objects, lists and booleans are each preceded by
 * an int marker, where 0 means null. The nested presentation-mode enum is parcelled by its
 * constant name.
 */
package com.vk.api.generated.nft.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListReader
import app.ParcelLists
import utils.BooleanParcel
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.dto.common.id.UserId

/**
 * Every property is nullable and defaults to null, so JSON missing any key still deserializes and
 * leaves that field null.
 */
@Suppress("ALL") public data class NftGetListItemDto(
    @SerializedName("owner_id")
    public val ownerId: UserId? = null,
    @SerializedName("wallet_public_id")
    public val walletPublicId: String? = null,
    @SerializedName("nft_public_id")
    public val nftPublicId: String? = null,
    @SerializedName("photo")
    public val photo: PhotosPhotoDto? = null,
    @SerializedName("title")
    public val title: String? = null,
    @SerializedName("author")
    public val author: String? = null,
    @SerializedName("description")
    public val description: String? = null,
    @SerializedName("blockchain_name")
    public val blockchainName: String? = null,
    @SerializedName("contract_id")
    public val contractId: String? = null,
    @SerializedName("token_id")
    public val tokenId: String? = null,
    @SerializedName("metadata")
    public val metadata: Any? = null,
    @SerializedName("nft_owner_name")
    public val nftOwnerName: String? = null,
    @SerializedName("nft_owner_avatar_100")
    public val nftOwnerAvatar100: String? = null,
    @SerializedName("nft_owner_href")
    public val nftOwnerHref: String? = null,
    @SerializedName("nft_preview")
    public val nftPreview: String? = null,
    @SerializedName("nft_owner_avatar_is_nft")
    public val nftOwnerAvatarIsNft: Boolean? = null,
    @SerializedName("nft_app_logo")
    public val nftAppLogo: String? = null,
    @SerializedName("origins")
    public val origins: List<NftOriginMetadataDto>? = null,
    @SerializedName("tags")
    public val tags: List<NftItemTagDto>? = null,
    @SerializedName("nft_collection_outer_title")
    public val nftCollectionOuterTitle: String? = null,
    @SerializedName("nft_collection_outer_link")
    public val nftCollectionOuterLink: String? = null,
    @SerializedName("nft_token_outer_link")
    public val nftTokenOuterLink: String? = null,
    @SerializedName("nft_token_scanner_link")
    public val nftTokenScannerLink: String? = null,
    @SerializedName("nft_collection")
    public val nftCollection: NftCollectionShortDto? = null,
    @SerializedName("is_published")
    public val isPublished: Boolean? = null,
    @SerializedName("lock_set_avatar")
    public val lockSetAvatar: Boolean? = null,
    @SerializedName("attachment_presentation_mode")
    public val attachmentPresentationMode: AttachmentPresentationModeDto? = null
) : Parcelable {
    // ownerId goes through writeParcelable, which records its class so readParcelable can rebuild
    // it with this class's loader. Strings use writeString, which carries null itself and so needs
    // no marker.
    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeParcelable(ownerId, flags)
        out.writeString(walletPublicId)
        out.writeString(nftPublicId)
        // A present photo writes 1 and then its own fields, while an absent one writes a single 0.
        // For example, a null photo followed by a title gives 0 and then the string, and the
        // reader sees the 0 and moves straight on to the title.
        photo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(title)
        out.writeString(author)
        out.writeString(description)
        out.writeString(blockchainName)
        out.writeString(contractId)
        out.writeString(tokenId)
        // writeValue tags the value with its runtime type so readValue can rebuild an Any, null
        // included. A type that Parcel cannot write makes the call throw.
        out.writeValue(metadata)
        out.writeString(nftOwnerName)
        out.writeString(nftOwnerAvatar100)
        out.writeString(nftOwnerHref)
        out.writeString(nftPreview)
        // createFromParcel reads a marker int and, if it is nonzero, a second int where nonzero
        // means true. BooleanParcel.write has to produce that pair, and null writes only the 0
        // marker.
        nftOwnerAvatarIsNft?.let { BooleanParcel.write(out, it) } ?: out.writeInt(0)
        out.writeString(nftAppLogo)
        // The list header is read back as a nonzero marker followed by the item count, and then
        // each item writes its own fields. A null list writes only 0 and reads back as null, not
        // as an empty list.
        origins?.let {
            val listIterator = ParcelLists.writeListHeader(out, it)
            while (listIterator.hasNext()) {
                listIterator.next().writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        tags?.let {
            val listIterator = ParcelLists.writeListHeader(out, it)
            while (listIterator.hasNext()) {
                listIterator.next().writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        out.writeString(nftCollectionOuterTitle)
        out.writeString(nftCollectionOuterLink)
        out.writeString(nftTokenOuterLink)
        out.writeString(nftTokenScannerLink)
        nftCollection?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        isPublished?.let { BooleanParcel.write(out, it) } ?: out.writeInt(0)
        lockSetAvatar?.let { BooleanParcel.write(out, it) } ?: out.writeInt(0)
        attachmentPresentationMode?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    public override fun describeContents(): Int = 0

    // JSON uses the strings single and standard, but parcelling uses the Kotlin constant names, so
    // the two encodings differ.
    @Suppress("ALL") public enum class AttachmentPresentationModeDto : Parcelable {
        @SerializedName("single")
        SINGLE,
        @SerializedName("standard")
        STANDARD;
        
        public override fun writeToParcel(out: Parcel, flags: Int): Unit {
            out.writeString(name)
        }

        public override fun describeContents(): Int = 0

        public companion object CREATOR : Parcelable.Creator<AttachmentPresentationModeDto> {
            /**
             * valueOf accepts only SINGLE or STANDARD and throws IllegalArgumentException for any
             * other name.
             */
            public override fun createFromParcel(parcel: Parcel): AttachmentPresentationModeDto =
                    valueOf(parcel.readString() as String)

            public override fun newArray(size: Int): Array<AttachmentPresentationModeDto?> =
                    arrayOfNulls(size)
        }
    }

    public companion object CREATOR : Parcelable.Creator<NftGetListItemDto> {
        /**
         * Arguments are read in constructor order, one for one with writeToParcel. Each if
         * (readInt() == 0) null else ... consumes the marker before the nested value, so a present
         * photo reads 1 and then the PhotosPhotoDto fields.
         */
        public override fun createFromParcel(parcel: Parcel): NftGetListItemDto =
                NftGetListItemDto(parcel.readParcelable(NftGetListItemDto::class.java.classLoader) as UserId?,
                parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else
                PhotosPhotoDto.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readValue(NftGetListItemDto::class.java.classLoader), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null
                else parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() == 0) null else run {
                    // size prefix, then one item per step until the size is reached
                    val size = parcel.readInt()
                    val list = ArrayList<NftOriginMetadataDto>(size)
                    var index = 0
                    // readItem returns the next index, and the loop ends when that index equals
                    // size. A size of 0 reads no items and gives an empty list.
                    while (index != size) {
                        index = ParcelListReader.readItem(NftOriginMetadataDto.CREATOR, parcel, list, index)
                    }
                    list
                }, if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    val list = ArrayList<NftItemTagDto>(size)
                    var index = 0
                    while (index != size) {
                        index = ParcelListReader.readItem(NftItemTagDto.CREATOR, parcel, list, index)
                    }
                    list
                }, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), if (parcel.readInt() == 0) null else NftCollectionShortDto.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else
                AttachmentPresentationModeDto.CREATOR.createFromParcel(parcel))

        /**
         * Returns a null-filled array of the requested length, which Parcelable.Creator uses for
         * typed array reads.
         */
        public override fun newArray(size: Int): Array<NftGetListItemDto?> = arrayOfNulls(size)
    }
}
