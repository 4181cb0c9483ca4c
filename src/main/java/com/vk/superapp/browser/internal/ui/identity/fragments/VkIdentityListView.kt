/*
 * Drives a list screen of identity card entries for a fragment. onViewCreated looks up the toolbar
 * and paginated list in the inflated view, sets up the back arrow and title, and attaches the
 * adapter with a linear layout. The presenter reports results through onLoadDone and onLoadFailed,
 * and a successful load goes through setCardData to refresh the list. onViewCreated should run
 * before results arrive, because until then the view fields are null and the safe calls skip every
 * display update.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.adapters.IdentityListAdapter
import com.vk.superapp.browser.utils.updateCardDecorator
import info.dombezzabot.client.R

class VkIdentityListView(
    val fragment: Fragment,
    val presenter: VkIdentityListContractCommon.Presenter,
    val adapter: IdentityListAdapter,
    val intentCallback: (Intent) -> Unit
) : VkIdentityListContractCommon.View {

    var toolbar: Toolbar? = null

    var paginatedView: RecyclerPaginatedView? = null

    var identityContext: WebIdentityContext? = null

    // A plain field, so it does not clash with setCardData below
    @JvmField
    var cardData: WebIdentityCardData? = null

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = view.findViewById(R.id.toolbar)
        paginatedView = view.findViewById<RecyclerPaginatedView>(R.id.vk_rpb_list)?.apply {
            // Retry asks the presenter to load again and shows the loading state at once. The
            // result comes back later through onLoadDone or onLoadFailed.
            setOnReloadRetryClickListener {
                presenter.loadData()
                paginatedView?.showLoading()
            }
        }


        toolbar?.apply {
            navigationIcon = VkThemeHelperBase.getDrawable(
                this@VkIdentityListView.fragment.requireContext(),
                R.drawable.vk_icon_arrow_left_outline_28,
                R.attr.vk_header_tint
            )
            title = this@VkIdentityListView.fragment.resources.getString(R.string.vk_contacts)
            // The back arrow hands off to the activity's normal back handling.
            setNavigationOnClickListener { _ ->
                this@VkIdentityListView.fragment.requireActivity().onBackPressed()
            }
        }

        paginatedView?.apply {
            setAdapter(this@VkIdentityListView.adapter)
            setSwipeRefreshEnabled(false)
            initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR)?.buildAndSet()
            recyclerView?.itemAnimator = null
            updateCardDecorator()
        }
    }

    fun setCardData(cardData: WebIdentityCardData?) {
        // A null card shows the empty state and leaves the adapter's current items untouched.
        if (cardData == null) {
            paginatedView?.showEmpty(null)
        } else {
            // requireContext throws if the fragment is no longer attached.
            adapter.setItems(WebIdentityHelper.buildIdentityList(fragment.requireContext(), cardData))
            paginatedView?.showList()
        }
        // The field is stored after the display update, including null, so it matches what was
        // last shown.
        this.cardData = cardData
    }

    override fun onLoadDone(cardData: WebIdentityCardData) {
        setCardData(cardData)
    }

    override fun onLoadFailed(it: VKApiException) {
        // The error state's retry button triggers the reload listener set in onViewCreated.
        paginatedView?.showError(it)
    }
}
