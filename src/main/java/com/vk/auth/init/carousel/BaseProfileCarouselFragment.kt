/*
 * Shows a horizontal carousel of users, lets the user pick or remove one, and continues sign-in as
 * the chosen user. onViewCreated sets up the carousel's adapter, layout and decoration, hooks the
 * continue button to the presenter, and then calls the subclass's attachView. The presenter then
 * drives the screen through showUsers, updateUser, selectUser and setUiLocked, which all edit the
 * adapter's list in place. onDestroyView removes the decoration and detaches the presenter before
 * the base teardown.
 */
package com.vk.auth.init.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.base.LandingFragment
import com.vk.auth.ui.carousel.UserCarouselAdapter
import com.vk.auth.ui.carousel.UserCarouselDecoration
import com.vk.auth.ui.carousel.UserCarouselView
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.KeyboardUtils
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

abstract class BaseProfileCarouselFragment<P : ProfileCarouselContract.Presenter<*>> : LandingFragment<P>(), ProfileCarouselContract.View {

    lateinit var userCarousel: UserCarouselView

    /**
     * Passed to the adapter as shouldDrawDeleteIcon, so subclasses can override it to hide the
     * delete icon.
     */
    protected open val removable: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.vk_auth_base_profile_carousel_fragment, container, false)
    }

    @CallSuper
    override fun onDestroyView() {
        // Undoes the addItemDecoration from onViewCreated. Because userCarousel is lateinit, this
        // line throws if onViewCreated never ran.
        userCarousel.removeItemDecoration(userCarousel.itemDecoration)
        presenter.detachView()
        super.onDestroyView()
    }

    @Suppress("LeakingThis")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtils.hideKeyboard(view.context)

        val userCarousel = view.findViewById<UserCarouselView>(R.id.user_carousel).apply {
            val serviceAdapter = UserCarouselView.ServiceAdapter { users, index ->
                presenter.onUserClick(index, users)
            }
            // Removal always goes through a confirmation dialog. Only the positive button reaches
            // the presenter, and cancel simply closes the dialog.
            val actionCallback = UserCarouselView.ActionCallback { users, index ->
                VkBaseAlertDialog.Builder(requireContext())
                    .setTitle(R.string.vk_auth_remove_user_title)
                    .setMessage(R.string.vk_auth_remove_user_message)
                    .setPositiveButton(R.string.vk_auth_remove_accept) { _, _ ->
                        presenter.onUserDeleteClick(index, users)
                    }
                    .setNegativeButton(R.string.vk_auth_remove_cancel, null)
                    .show()
            }

            adapter = UserCarouselAdapter(serviceAdapter, actionCallback, shouldDrawDeleteIcon = removable)

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // With a zero change duration, notifyItemChanged calls from updateUser redraw the row
            // without a change animation.
            itemAnimator?.changeDuration = 0
            itemDecoration = UserCarouselDecoration(this)
            addItemDecoration(itemDecoration)
        }

        this.userCarousel = userCarousel

        continueButton?.setOnClickListenerWithLock {
            presenter.onContinueClick()
        }

        val progressDialog = (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).createLoadingDialog(
            context = requireActivity(),
            cancelable = false
        )
        VkDelayedProgressDialog(progressDialog)

        // Called last so the subclass attaches its presenter only once userCarousel and the button
        // listener exist, because presenter callbacks use userCarousel.
        attachView()
    }

    abstract fun attachView()

    final override fun selectUser(userInd: Int, users: List<UserItem>) {
        updateContinueButton(userInd, users)
    }

    final override fun fillLoginAndPassword(login: String, pass: String?) {
        // ignore
    }

    @CallSuper
    override fun setUiLocked(locked: Boolean) {
        // Sets the adapter's disabled flag, then rebinds every row so the lock shows at once.
        with(userCarousel.adapter) {
            disabled = locked
            notifyDataSetChanged()
        }
    }

    final override fun showUsers(userInd: Int, users: List<UserItem>) {
        // Replaces the contents of the adapter's own list rather than the list object, then
        // rebinds all rows. For example, userInd 2 with three users selects the third.
        with(userCarousel.adapter) {
            val internalUsers = getUsers()
            internalUsers.clear()
            internalUsers.addAll(users)
            selectedIndex = userInd
            notifyDataSetChanged()
        }
    }

    final override fun updateUser(user: UserItem) {
        with (userCarousel.adapter) {
            val users = getUsers()
            // Matches rows by userId. If no row matches, the early return leaves the list and the
            // view untouched.
            val selectedUserIndex = users
                .withIndex()
                .firstOrNull { it.value.userId == user.userId }
                ?.index ?: return

            users[selectedUserIndex] = user
            notifyItemChanged(selectedUserIndex)
        }
    }

    open fun updateContinueButton(userInd: Int, users: List<UserItem>) {
        // users[userInd] throws if userInd is out of range. For example, userInd 0 puts the first
        // user's firstName into the button text.
        continueButton?.text = getString(R.string.vk_auth_account_continue_as, users[userInd].firstName)
    }
}
