/*
 * Models a job order stored in Realm and mapped from JSON by Gson, where the JSON keys "works" and
 * "state" fill tasks and status. Alongside the stored fields it derives values for display: a
 * price summed from a per-task price map, runs of consecutive dates, and the working-time window
 * as hours or minutes. The composable text helpers must run inside a composition, because they
 * read a localized conjunction through stringResource. copy builds a new instance from this one,
 * with any field overridable.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import info.dombezzabot.client.R
import io.realm.RealmList
import io.realm.RealmObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

/**
 * showReview defaults from the review argument only at construction, so assigning review later
 * does not change it.
 */
open class Order(
    var id: String = "",
    var category: Category? = null,
    @SerializedName("works")
    var tasks: RealmList<Task> = RealmList(),
    var viewsCount: Int = 0,
    var messagesCount: Int = 0,

    var responses: RealmList<Respond> = RealmList(),
    var response: Respond? = null,
    @SerializedName("state")
    var status: String = "DRAFT",
    var createdAt: Date? = null,
    var completedAt: Date? = null,
    var publishedAt: Date? = null,
    var address: String? = "",
    var lat: String? = "",
    var lon: String? = "",

    var owner: User? = null,
    var worker: User? = null,
    var hasInsurance: Boolean = true,
    var isBest: Boolean = false,
    var isPro: Boolean = false,
    var price: Int = 0,
    var comment: String? = "",

    var review: Review? = null,
    var showReview: Boolean = review != null,

    var dates: RealmList<String> = RealmList(),
    var fromTime: Date? = null,
    var toTime: Date? = null,
    var anyDates: Boolean? = null,

    var number: String? = null,

    var minPrice: Int? = null,
    var maxPrice: Int? = null,
    var title: String? = "",
    var customerPrice: Int = 0,
    var viewed: Boolean = false,
) : RealmObject() {
    /**
     * Several parameter names differ from the fields they fill (views, responds, respond, user,
     * description). title is always taken from this order and viewed is always reset to false. The
     * RealmList arguments are handed over as the same references, so by default both orders hold
     * the same list objects.
     */
    fun copy(
        id: String = this.id,
        category: Category? = this.category,
        tasks: RealmList<Task> = this.tasks,
        views: Int = this.viewsCount,
        messagesCount: Int = this.messagesCount,

        responds: RealmList<Respond> = this.responses,
        respond: Respond? = this.response,
        status: String = this.status,
        createdAt: Date? = this.createdAt,
        completedAt: Date? = this.completedAt,
        publishedAt: Date? = this.publishedAt,
        address: String? = this.address,
        lat: String? = this.lat,
        lon: String? = this.lon,

        user: User? = this.owner,
        worker: User? = this.worker,
        hasInsurance: Boolean = this.hasInsurance,
        isBest: Boolean = this.isBest,
        isPro: Boolean = this.isPro,
        price: Int = this.price,
        description: String? = this.comment,

        review: Review? = this.review,
        showReview: Boolean = this.showReview,

        dates: RealmList<String> = this.dates,
        fromTime: Date? = this.fromTime,
        toTime: Date? = this.toTime,
        anyDates: Boolean? = this.anyDates,

        number: String? = this.number,

        minPrice: Int? = this.minPrice,
        maxPrice: Int? = this.maxPrice,

        customerPrice: Int = this.customerPrice,
    ): Order {
        return Order(
            id = id,
            category = category,
            tasks = tasks,
            viewsCount = views,
            messagesCount = messagesCount,

            responses = responds,
            response = respond,
            status = status,
            createdAt = createdAt,
            completedAt = completedAt,
            publishedAt = publishedAt,
            address = address,
            lat = lat,
            lon = lon,

            owner = user,
            worker = worker,
            hasInsurance = hasInsurance,
            isBest = isBest,
            isPro = isPro,
            price = price,
            comment = description,

            review = review,
            showReview = showReview,

            dates = dates,
            fromTime = fromTime,
            toTime = toTime,
            anyDates = anyDates,

            number = number,

            minPrice = minPrice,
            maxPrice = maxPrice,
            title = this.title,

            customerPrice = customerPrice,
            viewed = false
        )
    }

    /**
     * Looks up each task's id in the map and sums the results; unknown ids count as 0. For tasks a
     * and b with map {a=100, c=50}, the result is 100, and with no tasks it is 0.
     */
    fun calculatePrice(map: HashMap<String, Int>): Int {
        Timber.v("calculatePriceMap: $map")
        return tasks.sumOf {
            map[it.id] ?: 0
        }
    }


    /**
     * Joins items with ", ", using " " plus the localized "and" before the last item when
     * spaceAfterLast is set. Every item is lowercased except the first, which is kept as is when
     * firstUpperCase is true. For example, [A, B, C] with spaceAfterLast gives "a, b and c", and a
     * single item is returned alone.
     */
    @Composable
    private fun getCommaString(
        list: List<String>,
        firstUpperCase: Boolean,
        spaceAfterLast: Boolean,
    ): String {
        val and = stringResource(id = R.string.and)
        val builder = StringBuilder()
        for ((i, str) in list.withIndex()) {
            val appendable = if (i == 0 && firstUpperCase) str else str.lowercase()
            builder.append(appendable)
            if (i != list.size - 1) {
                if (i == list.size - 2) {
                    if (spaceAfterLast) builder.append(" ").append(and) else builder.append(",")
                } else builder.append(",")
                builder.append(" ")
            }
        }
        return builder.toString().trim()
    }

    // joins adjacent dates into intervals of first and last date
    val dateIntervals: List<Pair<Long, Long>>
        get() {
            // Sorting the strings works because yyyy-MM-dd sorts in date order. Parsing uses the
            // default time zone.
            val sd = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)
            // 24 hours in ms
            val minTimeSpace = 24 * 3600_000L
            // The extra hour of tolerance lets a day that is 23 or 25 hours long, across a
            // daylight-saving shift, still count as adjacent.
            val timeSpaceError = 3600_000L // 1 hour
            val datesList: MutableList<MutableList<Long>> = ArrayList()
            for (waWorkerDate in dates.sorted()) {
                val d = sd.parse(waWorkerDate) ?: continue
                val ds = d.time
                val currentList = datesList.lastOrNull()
                if (currentList == null) {
                    datesList.add(arrayListOf(ds))
                    continue
                }
                // Each date is compared only with the last date of the current run. A gap of 24
                // hours extends the run, while a gap of 48 hours (one day skipped) is beyond the
                // 25-hour limit and starts a new run.
                if (abs(currentList.last() - ds) <= timeSpaceError + minTimeSpace) { // close enough to the previous date
                    currentList.add(ds)
                } else datesList.add(arrayListOf(ds)) // if there is a gap
            }
            // Each run becomes its first and last midnight in milliseconds; a lone date gives a
            // pair of two equal values.
            return datesList.map {
                Pair(it.first(), it.last())
            }
        }

    /**
     * Only the hour of day in the default time zone is kept, with minutes dropped, so 09:30 to
     * 18:00 gives (9, 18).
     */
    val fromToHours: Pair<Int, Int>?
        get() {
            return if (fromTime == null || toTime == null) {
                null
            } else {
                val from = Calendar.getInstance()
                from.time = fromTime
                val fromInt = from[Calendar.HOUR_OF_DAY]
                val to = Calendar.getInstance()
                to.time = toTime
                val toInt = to[Calendar.HOUR_OF_DAY]
                Pair(fromInt, toInt)
            }
        }

    /**
     * Gives minutes since midnight, so 09:30 to 18:00 gives (570, 1080); null if either bound is
     * missing.
     */
    val fromToMinutes: Pair<Int, Int>?
        get() {
            return if (fromTime == null || toTime == null) {
                null
            } else {
                val from = Calendar.getInstance()
                from.time = fromTime
                val to = Calendar.getInstance()
                to.time = toTime
                val fromInt = from.get(Calendar.HOUR_OF_DAY) * 60 + from.get(Calendar.MINUTE)
                val toInt = to.get(Calendar.HOUR_OF_DAY) * 60 + to.get(Calendar.MINUTE)
                Pair(fromInt, toInt)
            }
        }

    /**
     * Returns null for both values of forHeader.
     */
    @Composable
    fun getPriceInterval(forHeader: Boolean = false): String? {
        return null
    }

    /**
     * Returns "" when there are no tasks.
     */
    @Composable
    fun getTasksString(forButton: Boolean = false): String {
        if (tasks.isEmpty()) return ""
        // Groups tasks by subcategory id, where tasks with no subcategory share the null key.
        // mutableMapOf keeps groups in order of first appearance.
        val map = mutableMapOf<String?, MutableList<Task>>()
        for (task in tasks) {
            map.getOrPut(task.subcategory?.id, { mutableListOf() }).add(task)
        }
        // Each group becomes "Subcategory: a, b and c".
        var list = map.entries.map { (_, tasks) ->
            val prefix = tasks.first().subcategory?.name + ": "
            val s = getCommaString(tasks.map { it.name }, firstUpperCase = false, spaceAfterLast = true)
            prefix + s
        }
        // When forButton is true, every group string, including its prefix, is lowercased.
        // Otherwise the first group keeps its case.
        return getCommaString(list, firstUpperCase = !forButton, spaceAfterLast = false)
    }

    fun hasReview(): Boolean {
        return review != null
    }

    fun location(): LatLng {
        // A null, empty or non-numeric coordinate becomes 0.0.
        return LatLng(lat?.toDoubleOrNull() ?: 0.0, lon?.toDoubleOrNull() ?: 0.0)
    }

    /**
     * Follows the new price while the customer price is unset (0) or still equal to price;
     * otherwise it keeps the customer's own figure. With price 500 and newPrice 600, a
     * customerPrice of 500 gives 600, while a customerPrice of 700 gives 700.
     */
    fun onSimilarPrice(newPrice: Int): Int {
        return if (customerPrice == price || customerPrice == 0) newPrice else customerPrice
    }

}
