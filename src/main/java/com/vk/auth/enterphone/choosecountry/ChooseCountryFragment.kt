/*
 * Shows a full-height bottom-sheet dialog with a searchable list of the countries passed in its
 * arguments. onAttach wraps the host context in a styled one that getContext returns, so themed
 * resources and attributes resolve through it. onCreate builds the adapter, and onCreateView puts
 * the search view into the layout. onViewCreated then subscribes to query changes that refill the
 * adapter's filtered list, and wires up the toolbar, the list and a keyboard observer.
 * onDestroyView disposes that subscription and removes the observer, and onDetach drops the styled
 * context.
 */
package com.vk.auth.enterphone.choosecountry

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setTintCompat
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.KeyboardUtils
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.core.ui.component.Taggable
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import io.reactivex.rxjava3.disposables.Disposable

internal class ChooseCountryFragment : BottomSheetDialogFragment() {
    /**
     * Closing the keyboard clears focus from the query field, and opening it needs no action.
     */
    private val keyboardObserver = object : KeyboardController.Observer {
        override fun onKeyboardOpened(keyboardHeight: Int) {
        }
        override fun onKeyboardClosed() {
            searchView.queryView.clearFocus()
        }
    }

    private lateinit var adapter: CountriesAdapter
    private lateinit var searchView: BaseVkSearchView
    private lateinit var searchDisposable: Disposable
    /**
     * This is set only between onAttach and onDetach. Because getContext returns it,
     * requireContext throws outside that span.
     */
    private var styledContext: Context? = null
    private lateinit var toolbar: Toolbar

    override fun getContext(): Context? = styledContext

    override fun getTheme(): Int {
        return R.style.VkIdBottomSheetTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        styledContext = context.styledSak()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countries = requireArguments().run {
            // The "countries" argument is required, and the !! throws if it is absent. Each
            // Country is wrapped in a CountryItem and the list goes through extractLetters before
            // it reaches the adapter.
            getParcelableArrayList<Country>("countries")!!
        }.map { CountryItem(it) }.extractLetters()

        this.adapter = CountriesAdapter(countries, CountryClickListener(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's own tag is used only if it implements Taggable, and otherwise the fixed
        // "VkSdkDialogFragment" string is used.
        val tag = (this as? Taggable)?.tag() ?: "VkSdkDialogFragment"
        tag.let {
            VkSdkUIComponentDelegate.subscribeOnLifecycle(this, it, null)
        }
        return super.onCreateDialog(savedInstanceState).apply {
            // On show, the sheet is expanded and stretched to match its parent's height. If the
            // design_bottom_sheet view is not found, the dialog keeps its default size.
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(null)
        return inflater.inflate(R.layout.vk_auth_choose_country_fragment, container, false).apply {
            AuthLibBridge.config.searchConfig
            searchView = BaseVkSearchView(inflater.context).apply {
                forceTranslateBack(false)
            }
            // The placeholder in the inflated layout is swapped for the search view created just
            // above. onViewCreated relies on searchView existing by then.
            findViewById<VKPlaceholderView>(R.id.search_view_placeholder).replaceWith(searchView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops query events from touching the adapter once the view is gone. The
        // observer removal pairs with the addObserver call in onViewCreated.
        searchDisposable.dispose()
        KeyboardController.removeObserver(keyboardObserver)
    }

    override fun onDetach() {
        super.onDetach()
        styledContext = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // A navigation bar color with luminance at or above 0.5 is treated as light. White
            // (1.0) counts as light and black (0.0) does not.
            AuthUtils.setNavigationBarIsLight(it, ColorUtils.calculateLuminance(it.navigationBarColor) >= 0.5)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        searchDisposable = searchView.observeQueryChangeEvents(300, true)
            .subscribe {
                with(adapter) {
                    val query = it.text().toString()
                    // A blank query restores every adapter item to the filtered list.
                    if (query.isBlank()) {
                        filteredItems.clear()
                        filteredItems.addAll(items)
                        notifyDataSetChanged()
                    } else {
                        filteredItems.clear()
                        // Only plus signs and digits match the pattern, so "+7" or "49" selects
                        // code search and "ger" selects name search.
                        val isCodeSearch = "^[+0-9]*$".toPattern().matcher(query).find()

                        // Code matches are filtered by CountryCodeFilter and sorted by the
                        // comparator. Name matches are case-insensitive substrings kept in item
                        // order, so "ger" matches both "Germany" and "Nigeria". Both results go
                        // through extractLetters.
                        val filteredList = if (isCodeSearch) {
                            items.asSequence()
                                .filterIsInstance(CountryItem::class.java)
                                .filter(CountryCodeFilter(query))
                                .toList()
                                .sortedWith(FilterCountryByCodeComparator())
                                .extractLetters()
                        } else items.asSequence()
                            .filterIsInstance(CountryItem::class.java)
                            .filter { it.country.name.contains(query, true) }
                            .toList()
                            .extractLetters()

                        // With no matches, filteredItems stays cleared and the list shows nothing.
                        if (filteredList.isNotEmpty()) {
                            filteredItems.addAll(filteredList)
                        }

                        notifyDataSetChanged()
                    }
                }
            }

        toolbar.setTitleTextAppearance(requireContext(), R.style.VkAuth_ToolbarTitleTextAppearance)
        toolbar.setNavigationOnClickListener { dismiss() }
        // The icon tint comes from a theme attribute resolved against the styled context.
        toolbar.navigationIcon?.setTintCompat(VkThemeHelperBase.resolveColor(R.attr.vk_connect_header_tint_alternate, requireContext()))

        view.findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@ChooseCountryFragment.adapter
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            // Nested scrolling lets the list's scrolling work together with the bottom sheet.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        KeyboardController.addObserver(keyboardObserver)
        // The keyboard opens on the query field straight away, so typing can start without a tap.
        KeyboardUtils.showKeyboard(searchView.queryView)
    }
}
