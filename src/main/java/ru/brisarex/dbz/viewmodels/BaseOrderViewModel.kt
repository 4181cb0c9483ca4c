/*
 * Holds the selected order in state flows and sends the order's server actions through
 * handleResponse, writing each returned order back to currentOrder. Actions read the id from
 * currentOrder and do nothing when no order is selected. isCurrentOrderFull tells an order picked
 * from a list through changeOrder apart from one refreshed by id, and subclasses hook that refresh
 * through onOrderReceived.
 */
package ru.brisarex.dbz.viewmodels

import androidx.compose.runtime.mutableStateMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.ReviewData
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.createFileBody

/**
 * Order state shared by the order screens: the opened order, its respond and task, the order
 * lists and the calls that manage a published order.
 */
open class BaseOrderViewModel : BaseViewModel() {

    /** A local image (localUri) or a server one (url). */
    class Picture(
        val id: String,
        val localUri: String? = null,
        val url: String? = null,
        val description: String? = null
    )

    val currentOrder = MutableStateFlow<Order?>(null)
    protected val _isCurrentOrderFull = MutableStateFlow(false)
    /** True once the current order was loaded by id rather than taken from a list. */
    val isCurrentOrderFull: StateFlow<Boolean> = _isCurrentOrderFull
    val currentRespond = MutableStateFlow<Respond?>(null)
    val currentTask = MutableStateFlow<Task?>(null)
    val activeOrders = MutableStateFlow<List<Order>>(emptyList())
    val finishedOrders = MutableStateFlow<List<Order>>(emptyList())
    /** Ids of responds rejected in this session. */
    val rejectedResponds = mutableStateMapOf<String, Boolean>()

    /**
     * Runs only when fetchCurrentOrder succeeds, after currentOrder and the full flag are both
     * updated.
     */
    open fun onOrderReceived(order: Order) {}

    fun changeOrder(order: Order) {
        currentOrder.value = order
        // A newly chosen order counts as not full until fetchCurrentOrder replaces it.
        _isCurrentOrderFull.value = false
    }

    fun fetchCurrentOrder() {
        val id = currentOrder.value?.id ?: return
        handleResponse({ ApiService.getInstance().getOrder(id) }, { order ->
            currentOrder.value = order
            _isCurrentOrderFull.value = true
            onOrderReceived(order)
        })
    }

    fun acceptWorker(workerId: String, onSuccess: () -> Unit, onFinish: () -> Unit) {
        val id = currentOrder.value?.id ?: return
        // The server returns the updated order, which replaces currentOrder before onSuccess runs;
        // onFinish goes to handleResponse together with the success block.
        handleResponse({ ApiService.getInstance().acceptWorker(id, workerId) }, { order ->
            currentOrder.value = order
            onSuccess()
        }, onFinish)
    }

    fun acceptRespond(user: User?, onFinish: () -> Unit) {
        // A null user or user id skips the call entirely, so onFinish is not called either.
        user?.id?.let { acceptWorker(it, {}, onFinish) }
    }

    fun rejectRespond(orderId: String, respondId: String, onSuccess: () -> Unit, onFinish: () -> Unit) {
        // Uses the empty-body handler: on success the respond is marked rejected locally and both
        // callbacks run, while on error only onFinish runs, so callers can clear progress either
        // way.
        handleEmptyResponseWithError({ ApiService.getInstance().rejectRespond(orderId, respondId) }, {
            rejectedResponds[respondId] = true
            onSuccess()
            onFinish()
        }, { onFinish() })
    }

    fun rejectRespond(order: Order?, respond: Respond?, onSuccess: () -> Unit) {
        // If either id is missing the method returns before any request; the onFinish passed on is
        // a no-op.
        rejectRespond(order?.id ?: return, respond?.id ?: return, onSuccess, {})
    }

    fun completeOrder() {
        val id = currentOrder.value?.id ?: return
        handleResponse({ ApiService.getInstance().completeOrder(id) }, { currentOrder.value = it })
    }

    fun removeWorker() {
        val id = currentOrder.value?.id ?: return
        handleResponse({ ApiService.getInstance().removeWorker(id) }, { currentOrder.value = it })
    }

    fun leaveReview(stars: Int, text: String, onSuccess: () -> Unit) {
        val id = currentOrder.value?.id ?: return
        handleResponse({ ApiService.getInstance().leaveReview(id, ReviewData(stars, text)) }, { review ->
            currentOrder.value = currentOrder.value?.copy(review = review)
            onSuccess()
        })
    }

    fun sendChatImage(path: String, onSuccess: (url: String) -> Unit) {
        val id = currentOrder.value?.id ?: return
        // The path is wrapped as a multipart image body, and only the url of the reply reaches
        // onSuccess.
        handleResponse({ ApiService.getInstance().sendChatImage(id, path.createFileBody()) }, { onSuccess(it.url) })
    }

    /** A work with no amount counts as of unknown volume. */
    fun orderWorksVolumeUnknown(): Boolean = currentOrder.value?.tasks?.any { (it.amount ?: 0) == 0 } == true
}
