/*
 * Shows a login confirmation screen with the user's avatar, name and city, a list of detail items,
 * and Allow and Deny buttons. createPresenter builds the presenter from the "CODE" argument.
 * onViewCreated binds every view, sends clicks to the presenter and attaches this view last. The
 * presenter then moves the screen between states by calling the show methods: loading shimmer,
 * data error with retry, detail content, or a full-screen status. The button progress methods
 * disable both buttons, and hideButtonProgress or setUiLocked enables them again.
 */
package com.vk.auth.loginconfirmation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry
import com.vk.auth.AuthRequestUtils
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.typedValue
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.ui.shimmer.Shimmer
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout

/**
 * Every lateinit field is assigned in onViewCreated, so the show methods and button methods must
 * not run before it. attachView at the end of onViewCreated keeps that order.
 */
public class VkLoginConfirmationFragment() : BaseAuthFragment(),
    VkLoginConfirmationContract.View {
  /**
   * Built with the fragment; showDetailInfo fills its items list in place rather than replacing
   * the adapter.
   */
  private val infoAdapter: VkLoginConfirmationInfoAdapter = VkLoginConfirmationInfoAdapter()

  private lateinit var scrollView: NestedScrollView

  private lateinit var shadow: ImageView

  /**
   * Created in onViewCreated; its view takes the place of the avatar placeholder, and showUserInfo
   * loads the avatar through it.
   */
  private lateinit var avatarController: GlideSuperappImageController

  private lateinit var usernameView: TextView

  private lateinit var userCityView: TextView

  private lateinit var allowButton: VkLoadingButton

  private lateinit var denyButton: VkLoadingButton

  private lateinit var infoRecycler: RecyclerView

  private lateinit var shimmer: ShimmerFrameLayout

  private lateinit var userShimmer: ShimmerFrameLayout

  private lateinit var userAvatarShimmer: View

  private lateinit var userNameShimmer: View

  private lateinit var errorRetryContainer: View

  private lateinit var statusContainer: ViewGroup

  private lateinit var statusIcon: ImageView

  private lateinit var statusTitle: TextView

  private lateinit var statusSubtitle: TextView

  private lateinit var statusButton: TextView

  public override fun closeScreen() {
    // Uses the activity's back handling; if the fragment is detached, activity is null and nothing
    // happens.
    activity?.onBackPressed()
  }

  public override fun createPresenter(bundle: Bundle?): AuthPresenter<VkLoginConfirmationContract.View> {
    // requireArguments throws when no arguments bundle was set, and getInt returns 0 when "CODE"
    // is missing.
    val confirmationCode: Int = requireArguments().getInt("CODE")
    val context: Context = requireContext()
    return VkLoginConfirmationPresenter(context, confirmationCode)
  }

  /**
   * Resets both buttons at once, so it undoes whichever of the two progress methods ran.
   */
  public override fun hideButtonProgress() {
    allowButton.setLoading(false)
    allowButton.setEnabled(true)
    denyButton.setLoading(false)
    denyButton.setEnabled(true)
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.vk_login_confirmation, container, false)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    scrollView = view.findViewById(R.id.scroll_view)
    shadow = view.findViewById(R.id.shadow)
    val title: TextView = view.findViewById(coil.base.R.id.title)
    SuperappBridgeRegistry.getSuperappImage()
    val context: Context = requireContext()
    avatarController = GlideSuperappImageController(context)
    val avatarPlaceholder: VKPlaceholderView = view.findViewById(R.id.user_avatar_placeholder)
    // Puts the image controller's view in the placeholder's place in the layout, so later avatar
    // loads appear there.
    avatarPlaceholder.replaceWith(avatarController.view)
    shimmer = view.findViewById(R.id.shimmer_container)
    userShimmer = view.findViewById(R.id.user_shimmer_container)
    userAvatarShimmer = view.findViewById(R.id.user_avatar_shimmer)
    userNameShimmer = view.findViewById(R.id.username_shimmer)
    // The user shimmer starts stopped and inactive; only showScreenProgress turns it on.
    userShimmer.stopShimmer()
    userShimmer.shimmerActive = false
    userShimmer.invalidate()
    val shimmerContext: Context = requireContext()
    // Auto-start is off so the shimmer runs only when started explicitly; base alpha 0.08 and
    // highlight alpha 0.2 apply to colours resolved from theme attributes.
    val shimmerBuilder: Shimmer.ColorHighlightBuilder = Shimmer.ColorHighlightBuilder().setAutoStart(false)
      .setBaseColor(
        resolveInt(R.attr.vk_background_highlighted, shimmerContext)
      ).setBaseAlpha(0.08f).setHighlightColor(
        resolveInt(R.attr.vk_background_hover, shimmerContext)
      ).setHighlightAlpha(
        0.2f
      )
    // The highlight width is fixed at 360 dp, converted to pixels by Screen.dp.
    userShimmer.setShimmer(
      shimmerBuilder.setFixedWidth(Screen.dp(360f)).build()
    )
    errorRetryContainer = view.findViewById(R.id.error_retry_container)
    // Retry asks the presenter to reload; the cast relies on the presenter built in
    // createPresenter.
    view.findViewById<View>(R.id.error_retry).setOnClickListener {
      var presenter: VkLoginConfirmationContract.Presenter =
        (this@VkLoginConfirmationFragment.presenter as VkLoginConfirmationContract.Presenter)
      presenter.onReloadDataClicked()
    }
    usernameView = view.findViewById(R.id.username)
    userCityView = view.findViewById(R.id.user_city)
    infoRecycler = view.findViewById(R.id.info_recycler)
    infoRecycler.setAdapter(infoAdapter)
    infoRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
    allowButton = view.findViewById(R.id.allow)
    denyButton = view.findViewById(R.id.deny)
    allowButton.setOnClickListener {
      var presenter: VkLoginConfirmationContract.Presenter =
        (this@VkLoginConfirmationFragment.presenter as VkLoginConfirmationContract.Presenter)
      presenter.onAllowClicked()
    }
    denyButton.setOnClickListener {
      var presenter: VkLoginConfirmationContract.Presenter =
        (this@VkLoginConfirmationFragment.presenter as VkLoginConfirmationContract.Presenter)
      presenter.onDenyClicked()
    }
    statusContainer = view.findViewById(R.id.status_container)
    statusIcon = view.findViewById(R.id.status_icon)
    statusTitle = view.findViewById(R.id.status_title)
    statusSubtitle = view.findViewById(R.id.status_subtitle)
    statusButton = view.findViewById(R.id.status_button)
    // Sets the shadow before any scroll. At the top canScrollVertically(-1) is false, so isAtTop
    // is true and the shadow is gone.
    updateShowShadowState(!scrollView.canScrollVertically(-1))
    scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
      updateShowShadowState(!scrollView.canScrollVertically(-1))
    })
    var presenter: VkLoginConfirmationContract.Presenter =
      (this@VkLoginConfirmationFragment.presenter as VkLoginConfirmationContract.Presenter)
    // Attaching last means every view field is assigned before the presenter can call back into
    // this view.
    presenter.attachView(this)
  }

  // The shadow is shown only while the content is scrolled away from the top.
  private fun updateShowShadowState(isAtTop: Boolean) {
    shadow.setVisibleOrGone(!isAtTop)
  }

  /**
   * Changes only the enabled state and leaves loading indicators and visibility as they are.
   */
  public override fun setUiLocked(locked: Boolean) {
    allowButton.setEnabled(!locked)
    denyButton.setEnabled(!locked)
  }

  /**
   * Only Allow shows loading, but both buttons are disabled so neither can be pressed while the
   * request runs.
   */
  public override fun showAllowButtonProgress() {
    allowButton.setLoading(true)
    allowButton.setEnabled(false)
    denyButton.setEnabled(false)
  }

  /**
   * Error state: the detail shimmer is removed, and the user block stays as a static placeholder
   * tinted with the highlighted colour. The retry container then appears.
   */
  public override fun showDataError() {
    shimmer.stopShimmer()
    shimmer.setGone()
    userShimmer.stopShimmer()
    userShimmer.shimmerActive = false
    userShimmer.invalidate()
    userShimmer.setVisible()
    val viewContext: Context = requireContext()
    val shimmerColor: ColorStateList? =
      ColorStateList.valueOf(resolveInt(R.attr.vk_background_highlighted, viewContext))
    userAvatarShimmer.setBackgroundTintList(shimmerColor)
    userNameShimmer.setBackgroundTintList(shimmerColor)
    errorRetryContainer.setVisible()
    infoRecycler.setGone()
    // Invisible rather than gone, so the buttons keep their layout space while hidden.
    allowButton.setInvisible()
    denyButton.setInvisible()
  }

  public override fun showDenyButtonProgress() {
    denyButton.setLoading(true)
    allowButton.setEnabled(false)
    denyButton.setEnabled(false)
  }

  /**
   * Content state: both shimmers and the error container are removed, the list is shown, and the
   * buttons reappear.
   */
  public override fun showDetailInfo(info: ArrayList<VkLoginConfirmationContract.InfoItem>) {
    shimmer.stopShimmer()
    shimmer.setGone()
    userShimmer.stopShimmer()
    userShimmer.shimmerActive = false
    userShimmer.invalidate()
    userShimmer.setGone()
    errorRetryContainer.setGone()
    infoRecycler.setVisible()
    // This is the adapter's own mutable list, so clear and addAll change its data directly.
    // notifyDataSetChanged then rebinds every row.
    val items: MutableList<VkLoginConfirmationContract.InfoItem> = infoAdapter.items
    items.clear()
    items.addAll(info)
    infoAdapter.notifyDataSetChanged()
    allowButton.setVisible()
    denyButton.setVisible()
  }

  /**
   * Hides the scroll content and buttons behind the status container; showScreenContent switches
   * back.
   */
  public override fun showFullScreenStatus(type: VkLoginConfirmationStatusType) {
    scrollView.setGone()
    allowButton.setGone()
    denyButton.setGone()
    statusContainer.setVisible()
    val context: Context? = getContext()
    // When the fragment has no context, the drawable is null and the icon is cleared.
    val iconDrawable: Drawable? =
      context?.getDrawableWithTintWithAttrRes(type.icon, type.tintAttr)
    statusIcon.setImageDrawable(iconDrawable)
    statusTitle.setText(type.title)
    val subtitleRes: Int? = type.subtitle
    // The subtitle is optional; a null resource or a missing context gives null, and setTextOrHide
    // then hides the subtitle.
    val subtitleText: String? =
      if (subtitleRes != null) getContext()?.getString(subtitleRes) else null
    AuthRequestUtils.setTextOrHide(statusSubtitle, subtitleText)
    statusButton.setText(type.buttonText)
    // The listener is set again on each call and captures the current type, so the click reports
    // the status that is shown.
    statusButton.setOnClickListener {
      var presenter: VkLoginConfirmationContract.Presenter =
        (this@VkLoginConfirmationFragment.presenter as VkLoginConfirmationContract.Presenter)
      presenter.onStatusButtonClicked(type)
    }
  }

  /**
   * Switches only between the status container and the content; shimmer, error and list visibility
   * keep their last state.
   */
  public override fun showScreenContent() {
    scrollView.setVisible()
    allowButton.setVisible()
    denyButton.setVisible()
    statusContainer.setGone()
  }

  /**
   * Loading state: both shimmers run, the user placeholders are tinted with the page background
   * colour, and the list, error container and buttons are gone.
   */
  public override fun showScreenProgress() {
    shimmer.startShimmer()
    shimmer.setVisible()
    // The active flag is set together with starting, matching the stop paths that clear it to
    // false.
    userShimmer.shimmerActive = true
    userShimmer.startShimmer()
    userShimmer.setVisible()
    val placeholderContext: Context = requireContext()
    val baseTypedValue = typedValue
    val placeholderColor: ColorStateList? =
      ColorStateList.valueOf(resolveInt(R.attr.vk_background_page, placeholderContext))
    userAvatarShimmer.setBackgroundTintList(placeholderColor)
    userNameShimmer.setBackgroundTintList(placeholderColor)
    errorRetryContainer.setGone()
    infoRecycler.setGone()
    allowButton.setGone()
    denyButton.setGone()
  }

  /**
   * Fills the user block and ends only the user shimmer; the detail shimmer stays until
   * showDetailInfo or showDataError stops it.
   */
  public override fun showUserInfo(avatarUrl: String?, username: String, city: String?) {
    val context: Context = requireContext()
    val avatarParams = VkAuthViewUtils.createAvatarImageParams(context)
    avatarController.load(avatarUrl, avatarParams)
    usernameView.setText(username)
    // A null city hides the city line instead of showing empty text.
    AuthRequestUtils.setTextOrHide(userCityView, city)
    userShimmer.stopShimmer()
    userShimmer.shimmerActive = false
    userShimmer.invalidate()
    userShimmer.setGone()
  }
}
