/*
 * Builds the country list once, when the adapter is created, and shows each country as a checkable
 * text row. It loads the countries for the app language and puts the country guessed from the SIM
 * first. It then drops repeated names. At bind time a row is checked when its id equals
 * selectedCountryCode, so the caller must set that field and refresh rows to move the check. A
 * click turns the Country at the row's position into a WebCountry for onCountrySelected; the
 * adapter itself never changes the selection.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.countries.CountriesHelper
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.LangUtils
import com.vk.superapp.api.dto.identity.WebCountry
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView

internal class IdentityCountryAdapter(
    context: Context,
    private val onCountrySelected: (WebCountry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val countries: ArrayList<Country>
    /**
     * Compared with Country.id, not the phone code; while null, no row is checked.
     */
    var selectedCountryCode: Int? = null

    init {
        val currentLanguage = LangUtils.getAppLanguage()
        val countries = CountriesHelper.getCountries(context, currentLanguage).toMutableList()
        // Inserting at index 0 makes the SIM guess come before its own later entry, so the
        // first-wins loop below keeps it on top. For example, [A, B, C] with guess B becomes [B,
        // A, B, C] and then [B, A, C].
        countries.add(0, CountriesHelper.predictCountryBySim(context, countries))
        val countriesSet = HashSet<String>()
        val result = ArrayList<Country>()

        for (country in countries) {
            // if does not add - duplicate is found
            if (countriesSet.add(country.name)) {
                result.add(country)
            }
        }

        this.countries = result
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(CheckedTextView(parent.context, null, 0))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).bind(countries[position])
    }

    inner class Holder(itemView: CheckedTextView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                val country = countries[adapterPosition]
                // shortName is passed as flag, code as phoneCode and id as phoneCodeId.
                val webCountry = WebCountry(
                    name = country.name,
                    flag = country.shortName,
                    phoneCode = country.code,
                    phoneCodeId = country.id
                )

                onCountrySelected.invoke(webCountry)
            }
        }

        fun bind(country: Country) {
            val view = itemView as CheckedTextView
            val selected = selectedCountryCode == country.id
            view.setText(country.name)
            view.setChecked(selected)
        }
    }
}
