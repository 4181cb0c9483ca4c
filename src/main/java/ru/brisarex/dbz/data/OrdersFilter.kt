/*
 * Holds order filter settings and turns the non-default ones into removable items. isEmpty
 * compares against the constructor defaults, and getFilterItems builds one OrdersFilterItem per
 * active setting. Each item's onRemove passes a copy with that setting reset to onChanged, and
 * this instance is left unchanged. City and around-me settings share one slot in the list: a set
 * city hides the radius item.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import info.dombezzabot.client.R

class OrdersFilter(
    var stars: Int = 1,
    var city: City? = null,
    var location: LatLng? = null,
    var isFromMe: Boolean? = null,
    var radius: Int = 1,
    var minPrice: Int = 0,
    var categories: List<Category> = emptyList()
) {
    fun copy(
        stars: Int = this.stars,
        city: City? = this.city,
        location: LatLng? = this.location,
        isFromMe: Boolean? = this.isFromMe,
        radius: Int = this.radius,
        minPrice: Int = this.minPrice,
        categories: List<Category> = this.categories
    ): OrdersFilter = OrdersFilter(stars, city, location, isFromMe, radius, minPrice, categories)

    /**
     * Radius is not checked, so a changed radius with isFromMe null still counts as empty; a city
     * with an empty name also counts as empty.
     */
    fun isEmpty() =
        stars == 1 && city?.name.isNullOrEmpty() && location == null && isFromMe == null && minPrice == 0 && categories.isEmpty()

    @Composable
    fun getFilterItems(onChanged: (OrdersFilter) -> Unit): List<OrdersFilterItem> {
        if (isEmpty()) return emptyList()
        return mutableListOf<OrdersFilterItem>().apply {
            val starsCountTemp = stars
            // A stars value of 1 is the default, so only 2 and above yields an item; for example,
            // stars 4 fills the rating template with 4.
            if (starsCountTemp > 1) {
                add(
                    OrdersFilterItem(
                        stringResource(R.string.rating_template, starsCountTemp),
                        { onChanged(copy(stars = 1)) })
                )
            }
            if (city != null) {
                val metroStationNameTemp = city?.name!!
                add(
                    OrdersFilterItem(
                        metroStationNameTemp,
                        { onChanged(copy(city = null)) })
                )
            } else if (isFromMe == true) {
                val radiusTemp = radius
                add(
                    OrdersFilterItem(
                        stringResource(
                            R.string.around_me_template,
                            radiusTemp
                        ),
                        { onChanged(copy(isFromMe = null, radius = 1)) })
                )
            }
            val minPriceTemp = minPrice
            if (minPriceTemp != 0) {
                add(
                    OrdersFilterItem(
                        stringResource(
                            R.string.from_price_template,
                            minPriceTemp
                        ),
                        { onChanged(copy(minPrice = 0)) })
                )
            }
            // Each category gets its own item; its remover copies the list and drops only the
            // first element equal to that category, keeping the others.
            if (categories.isNotEmpty()) {
                categories.forEach { category ->
                    add(
                        OrdersFilterItem(
                            category.name,
                            {
                                var categoriesTemp = categories
                                val mutableList = ArrayList(categoriesTemp)
                                mutableList.remove(category)
                                categoriesTemp = mutableList
                                onChanged(copy(categories = categoriesTemp))
                            })
                    )
                }
            }
        }
    }
}
