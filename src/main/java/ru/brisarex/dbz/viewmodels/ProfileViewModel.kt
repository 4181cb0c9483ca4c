/*
 * Holds the state of the profile screens as flows: the signed-in user's own profile in
 * currentProfile and another user being viewed in currentUser, with currentUserId as a fallback
 * id. Most network work is a request object passed to handleResponse together with a callback that
 * writes the result into these flows and sometimes into Repository or Preferences. changeUser
 * should run before fetchUser or fetchUserReviews, because both return early when neither
 * currentUser nor currentUserId gives an id. getProfile shows the cached user from Repository at
 * once and starts fetchProfile, whose callback saves the fresh user back to the cache.
 */
package ru.brisarex.dbz.viewmodels

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Picture
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.ReviewBadge
import ru.brisarex.dbz.data.Review
import ru.brisarex.dbz.data.Reward
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.data.UpdateProfileData
import ru.brisarex.dbz.data.models.response.BlackListUsers
import ru.brisarex.dbz.data.repositories.blacklist.IBlackListApiRepository
import ru.brisarex.dbz.data.repositories.communication.ICommunicationApiRepository
import ru.brisarex.dbz.data.repositories.other_api.IOtherApiRepository
import ru.brisarex.dbz.data.repositories.profile.IProfileApiRepository
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.extensions.toJson

class ProfileViewModel(
    private val otherApiRepository: IOtherApiRepository,
    private val profileApiRepository: IProfileApiRepository,
    val blackListApiRepository: IBlackListApiRepository,
    val communicationApiRepository: ICommunicationApiRepository,
) : BaseViewModel() {

    var selectedPhoto: Int = 0
    val reviews by lazy { MutableStateFlow<List<Review>>(emptyList()) }
    val reviewBadges by lazy { MutableStateFlow<List<ReviewBadge>>(emptyList()) }
    val currentReward by lazy { MutableStateFlow<Reward?>(null) }
    val currentReview by lazy { MutableStateFlow<Review?>(null) }
    val tasks by lazy { MutableStateFlow<List<Any>>(emptyList()) }
    val currentProfitData by lazy { mutableStateOf(ProfitCalculatorData()) }
    val currentUser by lazy { MutableStateFlow<User?>(null) }
    /**
     * The getter is renamed on the JVM because its default name, getUser with no parameters, would
     * clash with the getUser() method below, which has the same signature.
     */
    @get:JvmName("userState")
    val user get() = currentUser
    /**
     * Read when currentUser is still null, so a user can be fetched by id before the User object
     * is loaded.
     */
    var currentUserId: String? = null
    val currentProfile by lazy { MutableStateFlow<User?>(null) }
    val currentSubCategory by lazy { MutableStateFlow<Any?>(null) }
    val workPricesRequest by lazy { MutableStateFlow<Any?>(null) }

    val responds by lazy { MutableStateFlow<Int?>(null) }

    val availableSubscriptions by lazy { MutableStateFlow<List<Any>>(emptyList()) }
    val _pictures by lazy { MutableStateFlow<List<Picture>>(emptyList()) }
    private val _categoryIds by lazy { MutableStateFlow<List<String>>(emptyList()) }

    val _unreadCount = MutableStateFlow<Int?>(null)
    /**
     * Holds the same MutableStateFlow object as _unreadCount, so writes through either name reach
     * the same collectors.
     */
    val unreadCount = _unreadCount

    val selectedRole = MutableStateFlow(200)

    val _showPayment = MutableStateFlow(true)
    val showPayment = _showPayment

    private val _showSale: MutableStateFlow<Int?> = MutableStateFlow(null)
    val _blackList: MutableStateFlow<List<BlackListUsers>?> = MutableStateFlow(null)
    val blackList = _blackList
    /**
     * blockUser adds ids here; this set is kept in memory apart from the _blackList flow.
     */
    val blackListUsersId: HashSet<String> = hashSetOf()

    fun applyUserImages() {
        _pictures.value = currentUser.value?.images ?: emptyList()
    }

    fun fetchUserReviews() {
        // Prefers the loaded user's id, then currentUserId; with neither set, nothing is requested
        // and reviews keeps its value.
        val id = currentUser.value?.id ?: currentUserId ?: return
        handleResponse({
            FetchUserReviewsRequest(id)()
        }, {
            reviews.value = it
        })
    }

    fun getBlackListUsers() {
        viewModelScope.launch {
            GetBlackListUsersAction(this@ProfileViewModel).run()
        }
    }

    fun logout(context: Context, function: (() -> Unit)?) {
        viewModelScope.launch {
            // A null callback becomes an empty lambda, so LogoutAction always receives a function.
            LogoutAction(context, function ?: {}).run()
        }
    }

    fun changeReview(review: Review) {
        currentReview.value = review
    }

    fun blockUser(id: String) {
        viewModelScope.launch {
            // The id enters the local set before the repository call runs, so it stays there
            // whatever addUser does.
            blackListUsersId.add(id)
            blackListApiRepository.addUser(id)
        }
    }

    fun unblockUser(id: String) {
        viewModelScope.launch { UnblockUserAction(this@ProfileViewModel, id).run() }
    }

    fun fetchImages(isMine: Boolean) {
        // For the user's own profile the images already on currentUser are shown first, before the
        // request below replaces them.
        if (isMine) applyUserImages()
        // Another user's images are requested only when currentUserId is set and differs from the
        // stored own id; in every other case, including a null currentUserId, the own images are
        // fetched.
        if (currentUserId != null && currentUserId != Preferences.getUserId()) handleResponse({
            ApiService.getInstance().getUserImages(currentUserId!!, 100)
        }, {
            _pictures.value = it
        }) else handleResponse({
            FetchImagesRequest()()
        }, {
            _pictures.value = it
        })
    }

    fun getProfile(force: Boolean): MutableStateFlow<User?> {
        // Read before the cache fill below, so a first call with force false still fetches even
        // when Repository had a user. For example, getProfile(false) on a fresh model fills from
        // cache and fetches, a second call only reads the cache, and getProfile(true) never
        // fetches.
        val isFirstTime = currentProfile.value == null
        Preferences.getUserId()?.let { userId ->
            Repository.getUser(userId)?.let {
                currentProfile.value = it
            }
        }

        if (isFirstTime && !force) fetchProfile()
        return currentProfile
    }

    fun fetchProfile() {
        handleResponse({
            FetchProfileRequest()()
        }, {
            // The discount value is kept only when ApiService.isClient is false.
            if (!ApiService.isClient) _showSale.value = it.discountForCustomers
            // Storing the id here lets later getProfile and fetchImages calls compare against it
            // through Preferences.getUserId.
            Preferences.saveUserId(it.id)
            currentProfile.value = it
            // When availableResponses is null, responds keeps its previous value.
            it.availableResponses?.toInt()?.let {
                responds.value = it
            }
            Repository.saveUser(it)
        })
    }

    fun deleteAvatar() {
        handleResponse({
            DeleteAvatarRequest()()
        }, {
            currentProfile.value = it
            Repository.saveUser(it)
        })
    }

    fun fetchUser() {
        // The blacklist is requested even when no user id is known and the method returns early.
        getBlackListUsers()
        val id = currentUser.value?.id ?: currentUserId ?: return
        handleResponse(
            { FetchUserRequest(id)() },
            {
                currentUser.value = it
            }
        )
    }

    fun changeUser(user: User) {
        getBlackListUsers()
        // Setting both fields lets fetchUser and fetchUserReviews resolve the id afterwards.
        currentUserId = user.id
        currentUser.value = user
    }

    fun getUser(): MutableStateFlow<User?> {
        getBlackListUsers()
        return currentUser
    }

    fun getUser(id: String) = handleResponse({ GetUserRequest(id)() }, GetUserUpdate(this))

    fun updateNames(firstname: String, lastname: String, description: String) = handleResponse({
        updateNamesRequest(UpdateProfileData(firstname, lastname, null, description).toJson())
    }, ProfileViewModelUpdateNamesSuccess(this))

    fun updateEmail(email: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) = handleResponseWithError({
        updateEmailRequest(UpdateProfileData(null, null, email, null).toJson())
    }, ProfileViewModelUpdateEmailSuccess(this, onSuccess), ProfileViewModelUpdateEmailError(onError))

    fun updateAvatarImage(sub: String) = UpdateAvatarImageCallback(this)(sub)

    fun hideWorkerLabel(context: Context) {
        viewModelScope.launch { HideWorkerLabelAction(context).run() }
    }

    fun deletePortfolioPhoto(index: Int) {
        // The index must lie within the current _pictures list, or this lookup throws
        // IndexOutOfBoundsException before any request is made.
        val id = _pictures.value[index].id
        handleResponse({ DeletePortfolioPhotoRequest(id)() }, DeletePortfolioPhotoUpdate(this))
    }

    fun deleteProfile(context: Context, onDeleted: () -> Unit) =
        handleEmptyResponse(DeleteProfileLogout(this, context, onDeleted)) { DeleteProfileRequest()() }

    /**
     * Same as logout with no callback.
     */
    fun clearIdToken(context: Context) = logout(context, null)

    fun clearProfile() {
        // The previous user's reviews and photos are not shown on the next profile opened.
        reviews.value = emptyList()
        _pictures.value = emptyList()
    }

    fun getUnreadCount() {
        viewModelScope.launch { GetUnreadCountAction(this@ProfileViewModel).run() }
    }

    fun showPayment() {
        viewModelScope.launch { ShowPaymentLoader(this@ProfileViewModel).run() }
    }

    class ProfitCalculatorData()

}
