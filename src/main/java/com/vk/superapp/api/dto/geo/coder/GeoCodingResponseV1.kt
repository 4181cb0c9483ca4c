/*
 * Models a geocoder answer as Gson reads it: the echoed request plus an array of Results, each
 * carrying an address string, an AddressDetails, a Geometry and ranking data. Every class here
 * defines value equality by hand. Each outer equals and hashCode delegates to the nested ones, so
 * two responses compare equal only when their whole trees match field by field. Request is sealed,
 * so a request is either an Address text or a Coordinates list.
 */
package com.vk.superapp.api.dto.geo.coder

import com.google.gson.annotations.SerializedName
import com.vk.superapp.browser.utils.VkUiFailureInfo

/**
 * Response from geocoder.
 * For internal use only.
 */
internal class GeoCodingResponseV1(
        @SerializedName("request") val request: Request?,
        @SerializedName("results") val results: Array<Results>?
) : VkUiFailureInfo() {

    /**
     * Only request and results are compared. Because results is an array, plain == would compare
     * references, so Arrays.equals is used instead. It matches the arrays element by element
     * through Results.equals and treats two null arrays as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoCodingResponseV1) return false

        if (request != other.request) return false
        if (!java.util.Arrays.equals(results, other.results)) return false

        return true
    }

    /**
     * contentHashCode pairs with the Arrays.equals above, so arrays with equal elements give equal
     * hashes; a null request or null results adds 0.
     */
    override fun hashCode(): Int {
        var result = request?.hashCode() ?: 0
        result = 31 * result + (results?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GeoCodingResponseV1(" +
                "request=$request, " +
                "results=${results?.contentToString()})"
    }

    /**
     * Bounding rectangle and pin point of a result, held as Float lists. Equality is list
     * equality, so both the order and the count of elements matter.
     */
    internal class Geometry {
        /**
         * Coordinates of the bounding rectangle.
         */
        @SerializedName("bbox")
        private var bbox: List<Float>? = null
        /**
         * Pin coordinates.
         */
        @SerializedName("pin")
        private var pin: List<Float>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Geometry) return false

            if (bbox != other.bbox) return false
            if (pin != other.pin) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bbox?.hashCode() ?: 0
            result = 31 * result + (pin?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Geometry(" + 
                    "bbox=$bbox, " +
                    "pin=$pin)"
        }
    }

    /**
     * Only Address and Coordinates can extend this sealed class, so a when over Request can cover
     * both without an else branch.
     */
    internal sealed class Request {
        internal class Address(val address: String) : Request() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Address) return false

                if (address != other.address) return false

                return true
            }

            override fun hashCode(): Int {
                return address.hashCode()
            }

            override fun toString(): String {
                return "Address(" + 
                        "address=$address)"
            }
        }

        /**
         * The ArrayList passed in is exposed through the read-only List type, so callers of this
         * class see no mutating methods. Equality compares the coordinates in order.
         */
        internal class Coordinates(coordinates: ArrayList<Float>) : Request() {
            val coordinates: List<Float> = coordinates
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Coordinates) return false

                if (coordinates != other.coordinates) return false

                return true
            }

            override fun hashCode(): Int {
                return coordinates.hashCode()
            }

            override fun toString(): String {
                return "Coordinates(" + 
                        "coordinates=$coordinates)"
            }
        }
    }

    /**
     * One geocoder match. Its equals and hashCode cover all six fields and reach into
     * AddressDetails and Geometry. Because weight is a nullable Float, a missing weight is null
     * rather than zero.
     */
    internal class Results {
        /**
         * Address.
         */
        @SerializedName("address")
        private var address: String? = null
        /**
         * Address details.
         */
        @SerializedName("address_details")
        private var addressDetails: AddressDetails? = null
        /**
         * The geographic location.
         */
        @SerializedName("geometry")
        private var geometry: Geometry? = null
        /**
         * Result weight.
         */
        @SerializedName("weight")
        private var weight: Float? = null
        /**
         * Object category presented as a string.
         */
        @SerializedName("kind")
        private var kind: String? = null
        /**
         * Object identifier.
         */
        @SerializedName("ref")
        private var ref: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Results) return false

            if (address != other.address) return false
            if (addressDetails != other.addressDetails) return false
            if (geometry != other.geometry) return false
            if (weight != other.weight) return false
            if (kind != other.kind) return false
            if (ref != other.ref) return false

            return true
        }

        override fun hashCode(): Int {
            var result = address?.hashCode() ?: 0
            result = 31 * result + (addressDetails?.hashCode() ?: 0)
            result = 31 * result + (geometry?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (kind?.hashCode() ?: 0)
            result = 31 * result + (ref?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Results(" + 
                    "address=$address, " +
                    "addressDetails=$addressDetails, " +
                    "geometry=$geometry, " +
                    "weight=$weight, " +
                    "kind=$kind, " +
                    "ref=$ref)"
        }

    }
}
