/*
 * Holds the state of one order being drafted or viewed, plus paged lists of active and finished
 * orders, and sends each draft edit to the server. Edits to tasks, amounts, dates and time are
 * applied to one cached OrderDraft built from the current order, then serialized with Gson and
 * posted through sendOrderDraft; clearOrder drops that cache so the next order starts a fresh one.
 * Requests run through handleResponse and its variants or through coroutines on viewModelScope,
 * and results land in StateFlow and Compose state fields that the UI observes. Several lazy fields
 * take their first value from currentOrder when first read, so reading them before the order is
 * loaded gives empty defaults.
 */
package ru.garrobex.dbz.viewmodels

import android.content.Context
import android.location.Geocoder
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.realm.RealmList
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TreeSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import ru.brisarex.dbz.chat.ChatManager
import ru.brisarex.dbz.data.AddressSuggestion
import ru.brisarex.dbz.data.CancelOrderBody
import ru.brisarex.dbz.data.MessageStatus
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderCancellationReason
import ru.brisarex.dbz.data.OrderCancellationReasonListItem
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.RespondsSort
import ru.brisarex.dbz.data.RespondsSortType
import ru.brisarex.dbz.data.OrderDraft
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.RespondsFilter
import ru.brisarex.dbz.data.SavedAddress
import ru.brisarex.dbz.data.SearchItem
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.data.repositories.order.IOrderApiRepository
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.Constants
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import timber.log.Timber

class OrderViewModel(internal val orderApiRepository: IOrderApiRepository) : BaseOrderViewModel() {
    val orderCancellationReasons = MutableStateFlow<List<OrderCancellationReasonListItem>>(emptyList())
    var selectedSubCategoryIds: List<String>? = null

    val updating = mutableStateOf(false)
    /**
     * Resets every piece of draft state so a new order can be started. selectedSubCategoryIds
     * becomes an empty list rather than null, and onOrderReceived treats both the same way, so the
     * next received order fills it again. orderImages is left holding a single null entry, the
     * same as its initial value.
     */
    fun clearOrder() {
        updating.value = false
        Timber.v("clearOrder: init")
        taskPrice.clear()
        _orderDraft = null
        selectedSubCategoryIds = emptyList()
        orderImages.clear()
        orderImages.add(null)
        selectedTasksIds.value = hashSetOf()
        taskAmount.clear()
        orderDescription = ""
        Repository.clearDraftOrder()
        currentOrder.value = null
        _isCurrentOrderFull.value = false
    }

    val orderImagesResponse by lazy { MutableStateFlow<List<Image>>(emptyList()) }

    /**
     * Pages through active orders ten at a time, using the id of the last order of the previous
     * page as the cursor. A refresh clears the cursor and the list first, so the request starts
     * again from the first page. ApiService.isClient picks the customer or the worker endpoint.
     */
    fun fetchActiveOrders(refresh: Boolean) {
        isLoading.value = true
        if (refresh) {
            isRefreshing.value = true
            activeCursorId = null
            activeOrders.value = emptyList()
        }
        handleResponse(
            {
                if (ApiService.isClient) {
                    ApiService.getInstance().getCustomerOrders(activeCursorId, 10, "active")
                } else ApiService.getInstance().getWorkerOrders(activeCursorId, 10, "active")
            },
            { orders ->
                // Создаем новый список, объединяя старые заказы и новые, избегая дубликатов
                val newOrders = (activeOrders.value.toMutableList() + orders.filter { newOrder -> activeOrders.value.none { it.id == newOrder.id } })
                activeOrders.value = newOrders
                // An empty page leaves the cursor as it was, so the next call asks for the same
                // position again.
                if (orders.isNotEmpty()) {
                    activeCursorId = orders.last().id
                }
                if (refresh) isRefreshing.value = false
                isLoading.value = false
            }
        )
    }

    /**
     * Works like fetchActiveOrders, but on the order history endpoints with their own cursor and
     * list, filtered by ApiService.ORDER_HISTORY_STATUSES.
     */
    fun fetchFinishedOrders(refresh: Boolean) {
        isLoading.value = true
        if (refresh) {
            isRefreshing.value = true
            finishedCursorId = null
            finishedOrders.value = emptyList()
        }
        handleResponse(
            {
                if (ApiService.isClient) {
                    ApiService.getInstance().getCustomerOrdersHistory(finishedCursorId, 10, ApiService.ORDER_HISTORY_STATUSES)
                } else ApiService.getInstance().getWorkerOrdersHistory(finishedCursorId, 10, ApiService.ORDER_HISTORY_STATUSES)
            },
            { orders ->
                // Создаем новый список, объединяя старые заказы и новые, избегая дубликатов
                val newOrders = (finishedOrders.value.toMutableList() + orders.filter { newOrder -> finishedOrders.value.none { it.id == newOrder.id } })
                finishedOrders.value = newOrders
                if (orders.isNotEmpty()) {
                    finishedCursorId = orders.last().id
                }
                if (refresh) isRefreshing.value = false
                isLoading.value = false
            }
        )
    }

    /**
     * Fills the selected subcategories and task ids from the order only when they are still empty,
     * so a selection the user already made is not overwritten when the order arrives again.
     */
    override fun onOrderReceived(order: Order) {
        if (this.selectedSubCategoryIds.isNullOrEmpty()) {
            this.selectedSubCategoryIds = order.tasks.mapNotNull { it.subcategory?.id }
        }
        if (selectedTasksIds.value.isNullOrEmpty()) {
            // A TreeSet keeps the ids in sorted order; later edits in onChecked replace it with an
            // unordered HashSet.
            selectedTasksIds.value = TreeSet<String>().apply { addAll(order.tasks.map { it.id }) } // sort tasks ids
        }
    }

    val selectedPhotos = HashMap<String, String>()

    var activeCursorId: String? = null
    var finishedCursorId: String? = null

    var currentStep = 0

    private var _orderDraft: OrderDraft? = null
    /**
     * Builds the draft from the given order only on the first call and returns the cached draft
     * afterwards, ignoring the argument, until clearOrder sets it back to null. Every update
     * method mutates this same instance before sending it, so changes pile up across calls.
     */
    fun getOrderDraft(order: Order): OrderDraft {
        if (_orderDraft == null) {
            _orderDraft = OrderDraft(
                works = order.tasks.map { task -> task.toWork(amount = task.amount) },
                address = order.address,
                lat = order.lat,
                lon = order.lon,
                comment = order.comment,
                dates = order.dates,
                fromTime = order.fromTime,
                toTime = order.toTime,
                anyDates = order.anyDates,
                customerPrice = order.customerPrice
            )
        }
        return _orderDraft!!
    }

    /**
     * When refresh is true and the current task has no feature groups, starts loading the full
     * task and returns the same flow, which updates when the response arrives. currentTask must be
     * set whenever refresh is true.
     */
    fun getTask(refresh: Boolean) = if (refresh && currentTask.value?.featureGroups.isNullOrEmpty()) {
        fetchQuestions(currentTask.value!!.id)
        currentTask
    } else currentTask

    private fun fetchQuestions(taskId: String) {
        handleResponse({ ApiService.getInstance().getTask(taskId) }, { currentTask.value = it })
    }

    /**
     * Toggles the task id in a new set instead of changing the old one. StateFlow only emits when
     * the new value is unequal to the old, so a set changed in place would not reach observers.
     */
    fun onChecked(task: Task): HashSet<String> {
        val new = hashSetOf<String>().apply { addAll(selectedTasksIds.value) }
        if (selectedTasksIds.value.contains(task.id)) {
            new.remove(task.id)
        } else {
            new.add(task.id)
        }
        selectedTasksIds.value = new
        return new
    }

    /**
     * Each argument defaults to the current filter value, so a call that passes only one field
     * keeps all the others.
     */
    fun changeRespondsFilter(
        stars: Int = respondsFilter.value.stars,
        insurance: Boolean = respondsFilter.value.isInsurance,
        certified: Boolean = respondsFilter.value.isCertified,
        passport: Boolean = respondsFilter.value.isPassport
    ) {
        respondsFilter.value = RespondsFilter(stars, insurance, certified, passport)
    }

    val currentLocation: MutableStateFlow<LatLng?> by lazy { MutableStateFlow<LatLng?>(null) }

    val suggestions by lazy { MutableStateFlow<List<AddressSuggestion>>(emptyList()) }

    val savedAddresses by lazy { MutableStateFlow<List<SavedAddress>>(emptyList()) }

    private val gson by lazy { createOrderGson() }

    val respondsSort by lazy { MutableStateFlow(RespondsSort(RespondsSortType.RATING, true)) }
    val respondsFilter by lazy { MutableStateFlow(RespondsFilter()) }
    val responds by lazy { MutableStateFlow<List<Respond>>(emptyList()) }

    /**
     * Seeded from the current order's task ids the first time it is read; later changes come from
     * onChecked, onOrderReceived, clearOrder and resetWorks.
     */
    val selectedTasksIds by lazy { MutableStateFlow<Set<String>>(hashSetOf<String>().apply { addAll(currentOrder.value?.tasks?.map { it.id }.orEmpty()) }) }
    val searchAddressString by lazy { mutableStateOf(TextFieldValue(currentOrder.value?.address.orEmpty(), TextRange(currentOrder.value?.address?.length ?: 0))) }
    val searchList by lazy { MutableStateFlow<List<SearchItem>?>(emptyList()) }

    private val masterList by lazy { MutableStateFlow<List<Any>>(emptyList()) }

    /**
     * Amount and price per task, keyed by task id. A missing amount counts as 0 in
     * orderDraftWorksVolumeUnknown and updateSelectedTasks.
     */
    val taskAmount = HashMap<String, Int>()
    val taskPrice = HashMap<String, Int>()
    val checkedAnswerIds by lazy { CheckedAnswerIdsFactory() }

    /**
     * Read once when the view model is created, so it holds the comment of whatever order is
     * current at that moment.
     */
    var orderDescription: String = currentOrder.value?.comment.orEmpty()

    /** Order refresher */
    val isRefreshing = MutableStateFlow(false)
    /** Categories list load progress */
    val isCategoriesLoading = MutableStateFlow(true)
    /** Orders list load progress */
    val isLoading = MutableStateFlow(true)

    val customerPrice = MutableStateFlow(0)
    val recommendedPrice = MutableStateFlow(0)

    fun searchTask(query: String) {
        isCategoriesLoading.value = true
        handleResponse(
            request = { ApiService.getInstance().searchTask(query) },
            onSuccess = {
                isCategoriesLoading.value = false
                if (it.isEmpty()) searchList.value = null else searchList.value = it
            }
        )
    }

    /** Check if selected tasks from other than order categories present */
    fun isOtherCategoryTasksSelected(): Boolean {
        // Returns true only if some order task appears in none of the loaded subcategories. If
        // either the order has no tasks or no subcategories are loaded, it returns false.
        if (currentOrder.value?.tasks.isNullOrEmpty()) return false
        if (subCategories.value.isNullOrEmpty()) return false
        return currentOrder.value?.tasks?.any { orderTask ->
            subCategories.value.none { option ->
                option.tasks.any { task -> task.id == orderTask.id }
            }
        } == true
    }

    fun orderDraftWorksVolumeUnknown(): Boolean {
        // True when at least one selected task has no amount or an amount of 0.
        val list = selectedTasksIds.value.filter { (taskAmount[it] ?: 0) == 0 }
        return list.isNotEmpty()
    }

    fun sendOrderDraft(id: String, orderDraft: OrderDraft, onFinish: () -> Unit = sendOrderDraftEmpty, onSuccess: (Order) -> Unit = sendOrderDraftCheck) {
        // Serializes the whole draft with the Gson built by createOrderGson and sends it under the
        // given order id. fetchOrder passes an empty id for a draft that does not yet exist on the
        // server.
        val body = gson.toJson(orderDraft).toRequestBody(Constants.MEDIA_TYPE_JSON)
        handleResponse(
            { ApiService.getInstance().updateOrderDraft(id, body) },
            sendOrderDraftSuccess(this, onSuccess),
            onFinish
        )
    }

    fun updateSelectedTasks(list: List<Task>, onFinish: () -> Unit) {
        val order = currentOrder.value ?: error("currentOrder not initialized")
        // Each listed task becomes a work with its amount from taskAmount, or 0 if none is set.
        // This replaces the draft's whole works list.
        val orderDraft = getOrderDraft(order).apply { works = list.map { task -> task.toWork(amount = taskAmount[task.id] ?: 0).also { Timber.v("amountInfo: amount: ${taskAmount[task.id]}; task: ${task.id}") } } }
        sendOrderDraft(order.id, orderDraft, onFinish)
    }

    /**
     * Expands each date range into one yyyy-MM-dd string per day, going from first and stopping
     * before second in 24-hour steps. For example, a range from midnight of the 1st to midnight of
     * the 3rd gives the 1st and the 2nd.
     */
    fun updateDates(dates: List<Pair<Long, Long>>, anyDates: Boolean, onFinish: () -> Unit) {
        val order = currentOrder.value ?: error("currentOrder not initialized")
        val orderDraft = getOrderDraft(order).apply {
            this.dates = if (dates.isNotEmpty())
                // The set merges days shared by overlapping ranges, and sorting the yyyy-MM-dd
                // strings puts them in date order.
                HashSet<String>().let { gaps ->
                    dates.forEach { range ->
                        var day = range.first
                        // do-while records the first day even when second is not after first.
                        do {
                            gaps.add(SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(day.let(::Date)))
                            day += 86400000L
                        } while (day < range.second)
                    }
                    if (gaps.isNotEmpty()) gaps.toList().sorted()
                    else null
                }
            else null
            this.anyDates = anyDates
        }
        sendOrderDraft(order.id, orderDraft, onFinish = onFinish)
    }

    /**
     * Each Pair value is minutes since midnight. The minute is set before the hour, inside the
     * argument. For example, 570 gives hour 9 and minute 30. The date and the remaining fields
     * come from the current moment.
     */
    fun updateTime(timeMinutes: Pair<Int, Int>, onFinish: () -> Unit) {
        val order = currentOrder.value ?: error("currentOrder not initialized")
        val orderDraft = getOrderDraft(order)
        val calendar = java.util.Calendar.getInstance()
        calendar.set(
            java.util.Calendar.HOUR_OF_DAY,
            timeMinutes.first.let { it / 60 }.also { hour -> timeMinutes.first.also { min -> calendar.set(java.util.Calendar.MINUTE, min - hour * 60) } }
        )
        orderDraft.fromTime = calendar.time
        calendar.set(
            java.util.Calendar.HOUR_OF_DAY,
            timeMinutes.second.let { it / 60 }.also { hour -> timeMinutes.second.also { min -> calendar.set(java.util.Calendar.MINUTE, min - hour * 60) } }
        )
        orderDraft.toTime = calendar.time
        sendOrderDraft(order.id, orderDraft, onFinish = onFinish)
    }

    internal var geocoder: Geocoder? = null

    /**
     * Looks up the country of currentLocation, falling back to 0.0 for either coordinate when no
     * location is set. Returns null when the lookup gives no result or throws IOException.
     */
    fun getCountryName(context: Context): String? {
        val geocoder = Geocoder(context, Locale.getDefault())
        var countryName: String? = null
        try {
            val fromLocation = geocoder.getFromLocation(currentLocation.value?.latitude ?: 0.0, currentLocation.value?.longitude ?: 0.0, 1)
            if (!fromLocation.isNullOrEmpty()) {
                Timber.v("countryName: ${fromLocation[0].countryName}")
                countryName = fromLocation[0].countryName
            }
        } catch (e: IOException) {
        }
        return countryName
    }

    /**
     * Starts with one null entry, and clearOrder puts that single null back.
     */
    val orderImages = mutableStateListOf<Picture?>(null)

    private val _orderPhotosList by lazy { MutableStateFlow(ArrayList<Picture>()) }
    val orderPhotosList: MutableStateFlow<ArrayList<Picture>> = _orderPhotosList

    /** A new draft (blank id) is made by the server on the first save; a known order is loaded again. */
    fun fetchOrder() {
        // With no current order, a draft built from an empty Order is sent with a blank id.
        if (currentOrder.value != null) fetchCurrentOrder() else sendOrderDraft("", getOrderDraft(Order()))
    }

    /** Loads the order by id unless it is the current one already. */
    fun getOrder(orderId: String) {
        if (currentOrder.value?.id != orderId) handleResponse({ ApiService.getInstance().getOrder(orderId) }, { currentOrder.value = it })
    }

    fun updateActiveOrder(orderId: String) {
        handleResponse({ activeOrderRequest(orderId) }, { order ->
            activeOrders.value.find { it.id == orderId }?.let { activeOrderReplace(ArrayList(activeOrders.value), it, this)(order) }
        })
    }

    fun publishOrder(onSuccess: () -> Unit, onFinish: () -> Unit) {
        // Without a current order it returns before any request, so neither callback runs.
        val id = currentOrder.value?.id ?: return
        handleResponse({ publishOrderRequest(id) }, publishOrderSuccess(onSuccess, this), onFinish)
    }

    fun deleteOrder(id: String, onSuccess: () -> Unit) {
        handleEmptyResponse(DeleteOrderSuccessHandler(onSuccess)) { DeleteOrderCall(id)() }
    }

    /**
     * Sends the reason type and comment as JSON. Both paths report the result and then call
     * onFinish.
     */
    fun cancelOrder(type: Int, comment: String, onResult: (success: Boolean) -> Unit, onFinish: () -> Unit) {
        val body = gson.toJson(CancelOrderBody(OrderCancellationReason(type, comment))).toRequestBody(Constants.MEDIA_TYPE_JSON)
        handleEmptyResponseWithError({ CancelOrderCall(this, body)() }, {
            onResult(true)
            onFinish()
        }, {
            onResult(false)
            onFinish()
        })
    }

    fun fetchCancellationReasons(onFinish: () -> Unit) {
        viewModelScope.launch {
            // Calls the top-level function of the same name in this package, which the fully
            // qualified name sets apart from this method.
            runCatching { ru.garrobex.dbz.viewmodels.fetchCancellationReasons(this@OrderViewModel) }
                .onSuccess { handleCancellationReasons(this@OrderViewModel, it) }
                .onFailure { Timber.e(it, "fetchCancellationReasons failed") }
            // Runs after success and after failure alike, because runCatching keeps the exception
            // inside the coroutine.
            onFinish()
        }
    }

    fun fetchActiveResponds() {
        viewModelScope.launch {
            runCatching { ru.garrobex.dbz.viewmodels.fetchActiveResponds(this@OrderViewModel) }
                .onSuccess { handleActiveResponds(this@OrderViewModel, it) }
                .onFailure { Timber.e(it, "fetchActiveResponds failed") }
        }
    }

    fun fetchRejectedResponds() {
        viewModelScope.launch {
            runCatching { ru.garrobex.dbz.viewmodels.fetchRejectedResponds(this@OrderViewModel) }
                .onSuccess { handleRejectedResponds(this@OrderViewModel, it) }
        }
    }

    /** Sets the unread count of each respond whose chat history is loaded from that history. */
    fun fetchResponsesMessages() {
        val order = currentOrder.value ?: return
        // A respond counts as unread each message that is not the user's own and is not READ.
        // Responds with no loaded history keep their old count.
        val responds = order.responses.map { respond ->
            ChatManager.messages[respond.id]?.let { messages ->
                respond.copy(unread = messages.count { !it.isMine && it.status != MessageStatus.READ })
            } ?: respond
        }
        // A new order value with a new RealmList is assigned, so observers of currentOrder receive
        // the change.
        currentOrder.value = order.copy(responds = RealmList<Respond>().apply { addAll(responds) })
    }

    fun resetWorks(onSuccess: () -> Unit) {
        val order = currentOrder.value ?: return
        // The selection is cleared locally before the request; the cached draft's works are
        // emptied too, whatever the response.
        selectedTasksIds.value = hashSetOf()
        val body = gson.toJson(getOrderDraft(order).apply { works = emptyList() }).toRequestBody(Constants.MEDIA_TYPE_JSON)
        handleResponse({ updateOrderRequest(order.id, body) }, resetWorksSuccess(onSuccess))
    }

    fun openAdditionalInfoForPart(task: Task) {
        currentTask.value = task
        // The question steps for the chosen task start again from the first one.
        currentStep = 0
    }

    fun getImages(orderId: String?, updateOrderImages: Boolean) {
        viewModelScope.launch { loadOrderImages(this@OrderViewModel, orderId, updateOrderImages) }
    }

    /**
     * The lazy property already has a JVM getter named getOrderImagesResponse; this name keeps the
     * two from clashing.
     */
    @JvmName("orderImagesResponseFlow")
    fun getOrderImagesResponse() = orderImagesResponse

    fun addImage(fileName: String) {
        viewModelScope.launch { AddImageAction(this@OrderViewModel, fileName)() }
    }

    fun deleteImage(imageId: String?, fromRemote: Boolean) {
        viewModelScope.launch { DeleteImageAction(imageId, this@OrderViewModel, fromRemote)() }
    }

    fun hideContractBanner(orderId: String) {
        viewModelScope.launch { ru.garrobex.dbz.viewmodels.hideContractBanner(orderId) }
    }

    fun hidePurchaseBanner(orderId: String) {
        viewModelScope.launch { ru.garrobex.dbz.viewmodels.hidePurchaseBanner(orderId) }
    }

    /** The city of the signed-in user narrows the address suggestions. */
    private val city get() = Repository.getUser(Preferences.getUserId().orEmpty())?.city?.name.orEmpty()

    fun autocomplete(query: String) {
        handleResponse({ AutocompleteQueryCall(TextFieldValue(query), city)() }, AutocompleteResultHandler(this))
    }

    /**
     * Resolves the chosen suggestion text within the user's city and passes the coordinates to
     * onConfirmed through the result handler.
     */
    fun confirmAutocomplete(unrestricted: String, onConfirmed: (LatLng) -> Unit) {
        handleResponse({ ConfirmAutocompleteUnrestrictedCall(unrestricted, city)() }, ConfirmAutocompleteResultHandler(this, onConfirmed))
    }

    init {
        if ((currentLocation.value?.latitude ?: 0.0) != 0.0) {
            currentLocation.value
        }
    }
}
