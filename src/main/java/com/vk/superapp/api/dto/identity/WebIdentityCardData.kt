/*
 * Holds a user's identity cards, grouped into phones, emails and addresses, together with country,
 * city and limit lists, and serializes all six lists in a fixed order that CREATOR reads back. On
 * construction the init block scans each card type for custom labels and caches them in
 * labelsByType. The lookup helpers search the lists by id. getListByType and getCardById map the
 * type strings phone, email and address onto the matching list; any other string gives an empty
 * list or null.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer

class WebIdentityCardData(
    val phones: List<WebIdentityPhone>,
    val emails: List<WebIdentityEmail>,
    val addresses: List<WebIdentityAddress>,
    val countries: List<WebCountry>,
    val cities: List<WebCity>,
    val limits: List<WebIdentityLimit>
) : Serializer.StreamParcelableAdapter() {

    /**
     * Keyed by card type; a type gets an entry only if at least one of its cards has a custom
     * label. It is declared before the init block, so it already exists when collectCustomLabels
     * runs.
     */
    val labelsByType = HashMap<String, ArrayList<WebIdentityLabel>>()

    init {
        collectCustomLabels("phone")
        collectCustomLabels("email")
        collectCustomLabels("address")
    }

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeList(phones)
            writeList(emails)
            writeList(addresses)
            writeList(countries)
            writeList(cities)
            writeList(limits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityCardData) return false

        if (phones != other.phones) return false
        if (emails != other.emails) return false
        if (addresses != other.addresses) return false
        if (countries != other.countries) return false
        if (cities != other.cities) return false
        if (limits != other.limits) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phones.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + cities.hashCode()
        result = 31 * result + limits.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebIdentityCardData(phones=$phones, emails=$emails, addresses=$addresses, countries=$countries, cities=$cities, limits=$limits)"
    }

    /**
     * singleOrNull gives null both when no entry has the id and when more than one entry does.
     */
    fun getCountryById(id: Int) = countries.singleOrNull { it.id == id }

    fun getCityById(id: Int) = cities.singleOrNull { it.id == id }

    fun getAddressById(id: Int) = addresses.singleOrNull { it.cardId == id }

    fun getPhoneById(id: Int) = phones.singleOrNull { it.cardId == id }

    fun getEmailById(id: Int) = emails.singleOrNull { it.cardId == id }

    /**
     * Returns the cached list itself, so changes to it show up in labelsByType. For a type with no
     * entry, each call returns a new empty list, which is not stored.
     */
    fun getLabelsByType(type: String): ArrayList<WebIdentityLabel> {
        return if (labelsByType.containsKey(type)) {
            labelsByType[type]!!
        } else {
            ArrayList()
        }
    }

    /**
     * True once the number of cards reaches the amount in the limit entry for this type; for
     * example, 3 phones with an amount of 3 gives true. Exactly one limit entry must exist for the
     * type, otherwise the non-null assertion throws.
     */
    fun isLimitedByType(type: String) = getListByType(type).size >= limits.singleOrNull { it.type == type }!!.amount

    fun getCardById(id: Int, type: String): WebIdentityCard? {
        return when (type) {
            "phone" -> getPhoneById(id)
            "email" -> getEmailById(id)
            "address" -> getAddressById(id)
            else -> null
        }
    }

    fun getListByType(type: String): ArrayList<WebIdentityCard> {
        return when (type) {
            "phone" -> phones as ArrayList<WebIdentityCard>
            "email" -> emails as ArrayList<WebIdentityCard>
            "address" -> addresses as ArrayList<WebIdentityCard>
            else -> ArrayList<WebIdentityCard>()
        }
    }

    /**
     * Keeps only the first occurrence of each custom label, judged by WebIdentityLabel equality.
     * If none are found, any existing entry for the type is left untouched.
     */
    fun collectCustomLabels(type: String) {
        val customLabels = ArrayList<WebIdentityLabel>()
        getListByType(type).forEach { card ->
            val label = card.identityLabel
            if (label.isCustom && !customLabels.contains(label)) {
                customLabels.add(label)
            }
        }
        if (customLabels.isNotEmpty()) {
            labelsByType[type] = customLabels
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityCardData>() {
            override fun createFromSerializer(s: Serializer): WebIdentityCardData {
                return with(s) {
                    WebIdentityCardData(
                        phones = readArrayList(WebIdentityPhone::class.java.classLoader)!!,
                        emails = readArrayList(WebIdentityEmail::class.java.classLoader)!!,
                        addresses = readArrayList(WebIdentityAddress::class.java.classLoader)!!,
                        countries = readArrayList(WebCountry::class.java.classLoader)!!,
                        cities = readArrayList(WebCity::class.java.classLoader)!!,
                        limits = readArrayList(WebIdentityLimit::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(i: Int) = arrayOfNulls<WebIdentityCardData>(i)
        }
    }
}
