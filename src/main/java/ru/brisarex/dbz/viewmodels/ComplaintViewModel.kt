/*
 * Loads complaint types into a StateFlow and sends complaints about an order, a customer or a
 * worker through the complaint repository. getComplaint fills _complaintTypes, which
 * complaintTypes exposes read-only. The three senders share no state: each one calls a single
 * repository method and then the caller's callback.
 */
package ru.brisarex.dbz.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.models.response.ComplaintTypes
import ru.brisarex.dbz.data.repositories.complaint.IComplaintApiRepository
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import timber.log.Timber

/**
 * Complaint types for the screen, plus senders that run onSuccess once the repository call
 * returns.
 */
class ComplaintViewModel(private val complaintApiRepository: IComplaintApiRepository): BaseViewModel() {
  /**
   * Stays null until the first successful getComplaint, so the screen can treat null as "not
   * loaded yet".
   */
  val _complaintTypes = MutableStateFlow<List<ComplaintTypes>?>(null)
  val complaintTypes: StateFlow<List<ComplaintTypes>?> = _complaintTypes

  fun getComplaint(type: String) {
    viewModelScope.launch {
      // On Success the whole list is replaced. On Error it is only logged, so any earlier list
      // stays in place.
      when (val wrapper = complaintApiRepository.getTypes(type)) {
        is ResponseWrapper.Success -> _complaintTypes.value = wrapper.value
        is ResponseWrapper.Error -> Timber.e("ComplaintViewModel.getComplaint() error: ${wrapper.message}")
      }
    }
  }

  /**
   * Runs in viewModelScope, so the request outlives the screen; onSuccess runs once sendToOrder
   * returns.
   */
  fun sendOrderComplaint(orderId: String, type: String?, comment: String, onSuccess: () -> Unit) {
    viewModelScope.launch {
      complaintApiRepository.sendToOrder(orderId, type, comment)
      onSuccess()
    }
  }


  /**
   * sendToCustomer's return value is ignored here as well, so onSuccess runs whenever the call
   * returns without throwing.
   */
  fun sendCustomerComplaint(customerId: String, type: String?, comment: String, onSuccess: () -> Unit) {
    viewModelScope.launch {
      complaintApiRepository.sendToCustomer(customerId, type, comment)
      onSuccess()
    }
  }


  /**
   * This follows the same pattern as the customer sender, passing workerId to sendToWorker.
   */
  fun sendWorkerComplaint(workerId: String, type: String?, comment: String, onSuccess: () -> Unit) {
    viewModelScope.launch {
      complaintApiRepository.sendToWorker(workerId, type, comment)
      onSuccess()
    }
  }
}
