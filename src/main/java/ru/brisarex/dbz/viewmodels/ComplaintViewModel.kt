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
 * Complaint types for the screen, plus suspend senders that run onSuccess once the repository call
 * returns.
 */
class ComplaintViewModel(private val complaintApiRepository: IComplaintApiRepository): BaseViewModel() {
  /**
   * Null until the first successful load; a failed load is only logged and keeps whatever list was
   * there before.
   */
  private val _complaintTypes = MutableStateFlow<List<ComplaintTypes>?>(null)
  val complaintTypes: StateFlow<List<ComplaintTypes>?> = _complaintTypes

  fun getComplaint(type: String) {
    viewModelScope.launch {
      when (val wrapper = complaintApiRepository.getTypes(type)) {
        is ResponseWrapper.Success -> _complaintTypes.value = wrapper.value
        is ResponseWrapper.Error -> Timber.e("ComplaintViewModel.getComplaint() error: ${wrapper.message}")
      }
    }
  }

  /**
   * Suspends in the caller's coroutine, so onSuccess runs only after sendToOrder returns.
   */
  suspend fun sendOrderComplaint(orderId: String, comment: String, onSuccess: () -> Unit) {
    complaintApiRepository.sendToOrder(orderId, comment = comment)
    onSuccess()
  }


  suspend fun sendCustomerComplaint(customerId: String, comment: String, onSuccess: () -> Unit) {
    complaintApiRepository.sendToCustomer(customerId, comment = comment)
    onSuccess()
  }


  suspend fun sendWorkerComplaint(workerId: String, comment: String, onSuccess: () -> Unit) {
    complaintApiRepository.sendToWorker(workerId, comment = comment)
    onSuccess()
  }
}
