/*
 * Fragment shell for editing an identity card that forwards its lifecycle and presenter callbacks
 * to a VkIdentityEditView holding the screen logic. The view asks for a city through
 * openCityChooser, which launches a city-select fragment inside a VkIdentityActivity under request
 * code 747. The matching result comes back through onActivityResult into the view, and a finished
 * edit sets the host activity's result and closes it.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.search.R
import com.vk.search.cities.VkCitySelectFragment
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.core.ui.VkDelegatingActivity
import com.vk.superapp.core.ui.mvp.BaseMvpFragment

internal class VkIdentityEditFragment : BaseMvpFragment<Any>(),
    VkIdentityEditContract.View {

    /**
     * The presenter gets this fragment as its view and is also stored in the base class's
     * presenter field, so both share one instance.
     */
    private val editView = VkIdentityEditView(
        this,
        VkIdentityEditContract.PresenterImpl(this).also { presenter = it },
        ::openCityChooser,
        {
            // When an edit finishes, the received intent becomes the host activity's OK result and
            // the activity closes. If the fragment is detached, nothing happens.
            activity?.let { activity ->
                activity.setResult(Activity.RESULT_OK, it)
                activity.finish()
            }
        }
    )

    private fun openCityChooser(countryId: Int) {
        val args = VkCitySelectFragment.Builder(countryId)
            .setHint(resources.getString(R.string.vk_discover_search_city))
            .buildArgs()

        VkDelegatingActivity.startForResult(
            this,
            VkIdentityActivity::class.java,
            VkCitySelectFragment::class.java,
            args,
            747
        )
    }

    override fun insertOrReplace(identityCard: WebIdentityCard) =
        editView.insertOrReplace(identityCard)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful answer to the city request reaches the view. Cancelled or other
        // results are ignored.
        if (requestCode == 747 && resultCode == Activity.RESULT_OK) {
            editView.onActivityResult(data)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells VkIdentityActivity the press is handled, so the view alone decides
        // whether to leave.
        editView.handleBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editView.onCreate(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        editView.onCreateView(inflater, container, bundle)

    override fun onDestroyView() {
        editView.onDestroyView()
        super.onDestroyView()
    }

    override fun onLoadFailed(it: VKApiException) {
        editView.onLoadFailed(it)
    }

    override fun onLoadLabelsDone(labels: List<WebIdentityLabel>) {
        editView.onLoadLabelsDone(labels)
    }

    override fun onLoading() {
        editView.onLoading()
    }
}
