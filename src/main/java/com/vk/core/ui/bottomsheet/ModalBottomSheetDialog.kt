/*
 * Shows caller content in a bottom sheet inside a dialog that fills the whole window.
 * setContentView inflates a coordinator layout. From fields set beforehand, it builds the header,
 * buttons and background, wraps the caller's view, and attaches a ModalBottomSheetBehavior with a
 * shared callback. The sheet starts hidden. show() posts a short delayed task that moves it to
 * collapsed, and while it slides, the callback drives the scrim, toolbar animation and bottom-view
 * offsets. Closing also goes through the behavior: dismiss() first animates the sheet to hidden.
 * When the sheet reaches that state, the callback either dismisses or cancels the dialog.
 */
package com.vk.core.ui.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.findScrollingChild
import com.vk.core.extensions.isGone
import com.vk.core.extensions.isVisible
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.runOnPreDraw
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.extensions.setPaddingTop
import com.vk.core.extensions.setVisible
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior.BottomSheetCallback
import com.vk.core.ui.bottomsheet.internal.PeekHeightSnapStrategy
import com.vk.core.ui.utils.CardsDrawable
import com.vk.core.ui.view.VkViewRoundRectOutlineProvider
import com.vk.core.util.ColorUtils
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R
import java.lang.ref.WeakReference
import kotlin.math.min

class ModalBottomSheetDialog(context: Context, theme: Int) :
    AppCompatDialog(context, theme) {

    /**
     * When set, setContentView uses this factory instead of the plain ModalBottomSheetBehavior
     * constructor. The factory receives the same snap strategy and insets listener.
     */
    private var behaviorFactory: ((ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = null
    private var behavior: ModalBottomSheetBehavior<ViewGroup>? = null
    private var isHeaderHidden: Boolean = false
    private var isScrollWrapDisabled = false
    private var isFullscreen = false
    private var isScrollWrapAllowed = true
    private var isImmersive: Boolean = false
    /**
     * Mirrors the Dialog cancelable flag. It also decides whether the behavior may hide the sheet,
     * and whether outside taps and the accessibility dismiss action cancel the dialog.
     */
    private var isCancelable: Boolean = true
    private var isDismissOnButtonClick: Boolean = true
    private var isCanceledOnTouchOutside: Boolean = true
    /**
     * Stays false until setCanceledOnTouchOutside runs or the first outside tap reads the theme
     * attribute. After that, the theme is not consulted again.
     */
    private var isCanceledOnTouchOutsideResolved: Boolean = false
    /**
     * Set once dismiss() has started the hide animation. The next dismiss() call then reaches
     * super.dismiss(), and reaching the hidden state dismisses rather than cancels.
     */
    private var isDismissing = false
    private var isDetached = false

    @StyleRes
    private var titleAppearance: Int? = null

    private var hasToolbar: Boolean = false
    private var endTitle: CharSequence? = null
    private var onIconClick: ((View) -> Unit)? = null
    private var endIcon: Drawable? = null
    private var endIconDescription: CharSequence? = null
    /**
     * The positive button is kept only when this text is non-blank and positiveListener is set.
     * Otherwise the button is removed in setContentView.
     */
    private var positiveButtonText: CharSequence = ""
    private var positiveListener: ModalDialogInterface.OnClickListener? = null
    private var onOutsideTouchListener: ((View) -> Unit)? = null

    @DrawableRes
    private var positiveBackground: Int? = null

    private var negativeButtonText: CharSequence = ""
    private var negativeListener: ModalDialogInterface.OnClickListener? = null
    private var onBottomViewClick: ((View) -> Unit)? = null
    private var title: CharSequence = ""
    private var subtitle: CharSequence = ""
    /**
     * A negative value means onSlide falls back to SCRIM_ALPHA_DEFAULT (0.5).
     */
    private var scrimAlpha: Float = -1F
    private var isHeaderShadowVisible: Boolean = true
    private var externalSheetCallback: BottomSheetCallback? = null
    /**
     * -1 means no background attribute. Otherwise it is resolved to a color for the sheet
     * background.
     */
    private var backgroundAttr: Int = -1
    private var cornerRadius: Float = defaultCornerRadius
    private var isClipContent: Boolean = false

    @ColorInt
    private var backgroundColor: Int = -1
    /**
     * Applied as the start, end and bottom margin of the content holder. This happens only when
     * the margin is overridden or an explicit background color is set.
     */
    private var contentMargin: Int = 0

    // Non-positive value means the behavior's hidden state is used
    @SuppressLint("WrongConstant")
    private val hiddenState: Int = -1

    private lateinit var coordinator: CoordinatorLayout
    private lateinit var bottomSheet: ViewGroup
    private lateinit var closeIcon: ImageView
    private lateinit var titleContainer: ViewGroup
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var endIconView: ImageView
    private lateinit var headerShadowView: View
    private lateinit var toolbar: ViewGroup
    private lateinit var endTitleView: TextView
    private lateinit var positiveButton: TextView
    private lateinit var contentHolder: ViewGroup
    private lateinit var negativeButton: TextView
    private var anchoredView: View? = null
    private var anchorId: Int? = null
    private var isToolbarHidden = false
    private var isToolbarAnimated = true
    /**
     * Used as the content's bottom margin when both buttons are shown. This leaves room under the
     * content for the two-button row.
     */
    private var peekHeight = Screen.dp(125f)
    private var toolbarTopMargin = Screen.dp(56f)
    private var buttonsContainer: ViewGroup? = null
    private var customBottomContainer: ViewGroup? = null

    /**
     * -1 leaves the content holder's padding as inflated. Any other value replaces the top or
     * bottom padding.
     */
    private var contentPaddingTop = -1
    private var contentPaddingBottom = -1

    /**
     * The sheet is hideable exactly when the dialog is cancelable. This holds both in
     * setCancelable and when the behavior is first set up.
     */
    private val isBehaviorCancelable: Boolean get() = isCancelable
    private var isContentMarginOverridden = false
    /**
     * Makes reaching the hidden state call dismiss() instead of cancel(). Button click handlers
     * set it.
     */
    private var isDismissedByButton = false
    /**
     * 0 equals Color.TRANSPARENT. In that case onCreate picks the navigation icon shade from the
     * page background color instead.
     */
    private var navigationBarColor: Int = 0
    private var closeIconTint: Int? = null
    private var initialHeaderShadowVisible = false
    private var isWithoutBackground = false
    private var isCloseIconHidden = false
    private var onCloseClick: (() -> Unit)? = null
    private var closeIconDrawable: Drawable? = null
    /**
     * Starts fully transparent, and onSlide raises its alpha as the sheet opens. It becomes
     * visible only once setWithoutBackground installs it behind the coordinator.
     */
    private val scrimDrawable: ColorDrawable = ColorDrawable(Color.BLACK).also {
        it.alpha = 0
    }
    private var isEdgeToEdge = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var isSeparatorEnabled: Boolean = true

    /**
     * Moves the sheet from the hidden state, set in setContentView, to collapsed, which animates
     * it open. dismiss() removes it, so a late run cannot reopen a sheet that is closing.
     */
    private val delayedHideRunnable = Runnable {
        behavior?.state = STATE_COLLAPSED
    }

    private var contentSnapStrategy: ContentSnapStrategy = PeekHeightSnapStrategy(0.5f, 2)

    private var insetsListener: OnApplyWindowInsetsListener = BottomSheetInsetsAndResponseParser()

    /**
     * The no-title feature must be requested before any content is set on the window.
     */
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private val bottomSheetCallback = object : BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (!isToolbarHidden && isToolbarAnimated) {
                handleToolbar()
            }
            handleBottomView(buttonsContainer)
            handleBottomView(customBottomContainer)
            // Turns the slide offset into a scrim factor. A draggable sheet uses the offset capped
            // at 1, so 0.4 gives 0.4. A non-draggable sheet uses 1 plus the negative part, so -0.3
            // gives 0.7 and any positive offset gives 1.
            val multiplier = if (behavior?.isDraggable == true) {
                min(1f, slideOffset)
            } else {
                1f + min(0f, slideOffset)
            }
            val alpha = if (scrimAlpha >= 0f) {
                scrimAlpha
            } else {
                SCRIM_ALPHA_DEFAULT
            }
            with(scrimDrawable) {
                // For example, factor 0.4 with the default 0.5 gives round(0.4 * 0.5 * 255) = 51.
                setAlpha(Math.round(multiplier * alpha * 255f))
            }
            externalSheetCallback?.onSlide(bottomSheet, slideOffset)
        }

        override fun onStateChanged(newState: Int, bottomSheet: View) {
            // Reaching the hidden state is what closes the window. A close started by a button
            // or by dismiss() dismisses; any other arrival at the hidden state, such as a swipe
            // down, cancels.
            if (newState == (if (hiddenState <= 0) STATE_HIDDEN else hiddenState)) {
                if (isDismissedByButton || isDismissing) dismiss() else cancel()
            }
            externalSheetCallback?.onStateChanged(newState, bottomSheet)
        }
    }

    /**
     * Keeps a view pinned near the bottom of the coordinator and pushes it down as the sheet
     * lowers. With view height 200, sheet top 1500, coordinator height 1800 and offset 100, the
     * margin is 0 and the view stays put. If the sheet top moves to 1600, the view is translated
     * down by 100. Null views are ignored.
     */
    private fun handleBottomView(bottomView: ViewGroup?) {
        val view = bottomView ?: return
        val bottomMargin = (view.height + bottomSheet.top - coordinator.height) +
                bottomViewOffset
        if (bottomMargin > 0) {
            view.translationY = bottomMargin.toFloat()
        } else {
            view.translationY = 0f
        }
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /*
     * Once the sheet covers 90% of the coordinator, the title shifts to make room for the close icon
     * and the header shadow fades in; the close icon itself fades and scales in over the last part of the movement.
     */
    private fun handleToolbar() {
        // Works out the share of the coordinator's height that the sheet covers. For example,
        // coordinator bottom and height 2000 with sheet top 100 gives 0.95.
        val realMovement = (coordinator.bottom - bottomSheet.top).toFloat()
        val volume = realMovement / coordinator.measuredHeight
        // Below numberPartOfMovement (about 0.967), the icon is reset to 0.6 scale, fully
        // transparent and invisible. This gives the later fade-in a fixed starting point.
        if (isCloseIconHidden) {
            closeIcon.visibility = View.INVISIBLE
        } else if (volume < numberPartOfMovement) {
            closeIcon.scaleX = 0.6f
            closeIcon.scaleY = 0.6f
            closeIcon.alpha = 0f
            closeIcon.visibility = View.INVISIBLE
        }

        // The animated header applies only when the sheet covers at least 90% and there is a title
        // to shift.
        if (!(volume < basePartOfMovement) && title.isNotBlank()) {
            if (isCloseIconHidden) {
                closeIcon.visibility = View.INVISIBLE
            } else {
                // At a volume of 0.99, totalMultiplier is (0.99 - 0.9) / 0.1 = 0.9, which drives
                // the title shift and the shadow. alphaMultiplier is (0.99 - 0.967) / 0.033, about
                // 0.7, which drives the icon's alpha and scale.
                val totalMovement = 1f - basePartOfMovement
                val totalMultiplier = (volume - basePartOfMovement) / totalMovement
                val alphaTotalMovement = 1f - numberPartOfMovement
                val alphaMultiplier = (volume - numberPartOfMovement) / alphaTotalMovement
                // Scale tracks the multiplier only from 0.6 upward. Below that, the icon keeps its
                // last scale.
                if (alphaMultiplier >= ALPHA_BASE_MULTIPLIER) {
                    closeIcon.scaleX = alphaMultiplier
                    closeIcon.scaleY = alphaMultiplier
                }
                closeIcon.alpha = alphaMultiplier
                closeIcon.visibility = if (alphaMultiplier != 0f) View.VISIBLE else View.INVISIBLE
                // The header shadow is driven here only when the separator is off. Otherwise the
                // RecyclerView scroll listener in setContentView controls it.
                if (!isSeparatorEnabled) {
                    headerShadowView.alpha = totalMultiplier
                    headerShadowView.visibility =
                        if (totalMultiplier != 0f && isHeaderShadowVisible) View.VISIBLE else View.INVISIBLE
                }
                titleContainer.translationX = titleTranslationX * totalMultiplier
            }
        } else {
            if (!isSeparatorEnabled) {
                headerShadowView.alpha = 0f
                headerShadowView.visibility = View.INVISIBLE
            }
            titleContainer.translationX = 0f
        }
        titleContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Dismisses in two phases. The first call, made when the sheet is not hidden, cancels the
     * pending open, makes the sheet hideable, animates it to hidden and returns. When the callback
     * reaches the hidden state, it calls dismiss() again, and now isDismissing lets
     * super.dismiss() run. A sheet that is already hidden is dismissed at once. Nothing happens
     * when there is no owner activity or it is finishing or destroyed.
     */
    override fun dismiss() {
        val activity = ownerActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (!isDismissing && behavior?.state != (if (hiddenState <= 0) STATE_HIDDEN else hiddenState)) {
            handler.removeCallbacks(delayedHideRunnable)
            // A non-cancelable dialog keeps a non-hideable behavior; this close must still hide it.
            behavior?.isHideable = true
            behavior?.state = STATE_HIDDEN
            isDismissing = true
            return
        }
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        isDetached = false
        super.onAttachedToWindow()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window ?: return
        if (isImmersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        if (isFullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // The window fills the screen, so the coordinator's touch_outside view covers everything
        // around the sheet. The sheet's own movement replaces the window animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER_HORIZONTAL)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(0)
        val navColor = navigationBarColor
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26. Below that, the bar is set
        // to a fixed black color resource instead of following navigationBarColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.vk_black)
        } else {
            val originalSystemUiFlags = window.decorView.systemUiVisibility
            window.navigationBarColor = navColor
            val isLightSystemIcons = if (navColor == Color.TRANSPARENT) {
                ColorUtils.isLight(
                    VkThemeHelperBase.resolveColor(
                        R.attr.vk_background_page,
                        window.context
                    )
                )
            } else {
                ColorUtils.isLight(navColor)
            }
            // Sets or clears only the light navigation bar bit and keeps every other system UI
            // flag already on the decor view.
            val flag = if (isLightSystemIcons) {
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or originalSystemUiFlags
            } else {
                originalSystemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            window.decorView.systemUiVisibility = flag
        }
        // Always clears the light status bar bit, so status bar icons are drawn light.
        window.decorView?.let { decorView ->
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
    }

    /**
     * Reads the button views, so it is valid only after setContentView has run. It returns false
     * when both buttons are gone or both are visible.
     */
    fun isOneButtonVisible(): Boolean = (positiveButton.isGone && negativeButton.isVisible) ||
            (positiveButton.isVisible && negativeButton.isGone)

    /**
     * Super is called first so the Dialog flag is always updated. An unchanged value returns
     * early. If the sheet is not yet created, only the field changes, and setContentView applies
     * it later. A sheet that becomes non-hideable while hidden is moved back to collapsed.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        if (isCancelable == cancelable) return
        isCancelable = cancelable
        val behavior = behavior ?: return
        if (behavior.isHideable == isBehaviorCancelable) return
        behavior.isHideable = isBehaviorCancelable
        if (!isBehaviorCancelable && behavior.state == STATE_HIDDEN) {
            behavior.state = STATE_COLLAPSED
        }
    }

    /**
     * Turning outside cancel on also makes the local flag cancelable. Marking the value resolved
     * stops the outside-tap handler from reading the windowCloseOnTouchOutside theme attribute.
     */
    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        if (cancel && !isCancelable) isCancelable = true
        isCanceledOnTouchOutside = cancel
        isCanceledOnTouchOutsideResolved = true
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        val wrappedContent: View
        // The coordinator, not the caller's view, later becomes the window content through
        // super.setContentView. The caller's view is placed inside its content holder.
        coordinator = LayoutInflater.from(context).inflate(
            R.layout.modal_dialog_bottom_sheet,
            null
        ) as CoordinatorLayout

        bottomSheet = coordinator.findViewById(R.id.design_bottom_sheet)
        closeIcon = bottomSheet.findViewById(R.id.ivClose)
        titleContainer = bottomSheet.findViewById(R.id.llTitleContainer)
        titleView = bottomSheet.findViewById(R.id.tvTitle)
        subtitleView = bottomSheet.findViewById(R.id.tvSubtitle)
        endIconView = bottomSheet.findViewById(R.id.ivEndIcon)
        headerShadowView = bottomSheet.findViewById(R.id.header_shadow)
        toolbar = bottomSheet.findViewById(R.id.toolbar)
        contentHolder = bottomSheet.findViewById(R.id.bottom_sheet_content_holder)
        endTitleView = bottomSheet.findViewById(R.id.tvEndTitle)

        if (isEdgeToEdge) {
            // Disable fitsSystemWindows on the whole view tree
            val views = ArrayDeque<View>()
            views.addLast(coordinator)
            while (views.isNotEmpty()) {
                // Uses removeLast with addLast, so the deque acts as a stack and walks the tree
                // depth-first without recursion.
                val current = views.removeLast()
                current.fitsSystemWindows = false
                if (current is ViewGroup) {
                    for (i in 0 until current.childCount) {
                        views.addLast(current.getChildAt(i))
                    }
                }
            }
        }

        titleAppearance?.let {
            TextViewCompat.setTextAppearance(titleView, it)
        }

        // Chooses the background in priority order: a margin override gives no background, then
        // the attribute, then the explicit color, then the default.
        val headerBackground: Drawable? = if (isContentMarginOverridden) {
            (contentHolder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = contentMargin
                marginEnd = contentMargin
                bottomMargin = contentMargin
            }
            null
        } else if (backgroundAttr != -1) {
            val color = resolveInt(backgroundAttr, view.context)
            CardsDrawable.getModalBottomSheetBackground(view.context, color)
        } else if (backgroundColor != -1) {
            (contentHolder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = contentMargin
                marginEnd = contentMargin
                bottomMargin = contentMargin
            }
            // On an explicit background, the close icon and title turn black over light colors and
            // white over dark ones.
            val defaultColor = if (ColorUtils.isLight(backgroundColor)) Color.BLACK else Color.WHITE
            closeIcon.setColorFilter(defaultColor)
            titleView.setTextColor(defaultColor)
            CardsDrawable.getModalBottomSheetBackground(view.context, backgroundColor)
        } else {
            CardsDrawable.getModalBottomSheetBackground(view.context, null)
        }
        contentHolder.background = headerBackground


        // A title alone is shown at 23sp. With a subtitle, the title drops to 16sp and the
        // subtitle is shown at 14sp.
        if (subtitle.isEmpty()) {
            subtitleView.visibility = View.GONE
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23F)
        } else {
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            subtitleView.visibility = View.VISIBLE
        }
        titleView.text = title
        subtitleView.text = subtitle
        endIconView.apply {
            val endIcon = endIcon
            if (endIcon != null) {
                setImageDrawable(endIcon)
                endIconDescription?.let { contentDescription = it }
                // The listener holds the dialog through a weak reference.
                setOnClickListenerWithLock(EndIconClickListener(this@ModalBottomSheetDialog))
                setVisible()
            } else {
                setGone()
            }
        }

        closeIconTint?.also {
            // closeIconTint is handled as an attribute id and resolved against the dialog context.
            // This overrides any color filter set for the background color above.
            closeIcon.setColorFilter(resolveInt(it, context))
        }

        endTitleView.apply {
            val endTitle = endTitle
            if (endTitle != null) {
                text = endTitle
                setOnClickListenerWithLock(EndTitleClickListener(this@ModalBottomSheetDialog))
                setVisible()
            } else {
                setGone()
            }
        }

        closeIcon.setOnClickListener {
            // invoke() returns Unit, which is never null. So cancel() runs only when no
            // onCloseClick is set.
            onCloseClick?.invoke() ?: cancel()
        }
        closeIconDrawable?.let(closeIcon::setImageDrawable)

        // When the toolbar is not animated, handleToolbar is skipped during slides. The final
        // header look is applied here once: icon shown, title shifted by titleTranslationX, and
        // the shadow shown or hidden.
        if (!isToolbarAnimated) {
            if (!isCloseIconHidden) {
                closeIcon.setVisible()
            }
            titleContainer.translationX = titleTranslationX
            if (!isSeparatorEnabled) {
                if (isHeaderShadowVisible) {
                    headerShadowView.setVisible()
                } else {
                    headerShadowView.setGone()
                }
            }
        }
        buttonsContainer = coordinator.findViewById(R.id.buttons_container)
        val buttonSpace = coordinator.findViewById<View>(R.id.button_space)
        positiveButton = buttonsContainer!!.findViewById(R.id.positive_button)
        // The positive button marks isDismissedByButton only when it is also about to dismiss, and
        // it marks it after its listener has run.
        if (positiveButtonText.isNotBlank() && positiveListener != null) {
            positiveButton.text = positiveButtonText
            positiveButton.setOnClickListener {
                positiveListener?.onClick(DialogInterface.BUTTON_POSITIVE)
                if (isDismissOnButtonClick) {
                    isDismissedByButton = true
                    dismiss()
                }
            }
            positiveBackground?.let {
                positiveButton.background =
                    AppCompatResources.getDrawable(positiveButton.context, it)
            }
            buttonsContainer!!.elevation = 100F
        } else {
            positiveButton.setGone()
            coordinator.removeView(positiveButton)
        }
        negativeButton = buttonsContainer!!.findViewById(R.id.negative_button)
        if (negativeButtonText.isNotBlank() && negativeListener != null) {
            negativeButton.text = negativeButtonText
            // Unlike the positive button, this marks isDismissedByButton before calling the
            // listener and even when it will not dismiss. A later swipe to hidden then dismisses
            // instead of cancelling.
            negativeButton.setOnClickListener {
                isDismissedByButton = true
                negativeListener?.onClick(DialogInterface.BUTTON_NEGATIVE)
                if (isDismissOnButtonClick) {
                    dismiss()
                }
            }
            buttonsContainer!!.elevation = 100F
        } else {
            negativeButton.setGone()
            coordinator.removeView(negativeButton)
        }
        // With a single button, the spacer between the two buttons is removed.
        if (isOneButtonVisible()) {
            buttonSpace.setGone()
            coordinator.removeView(buttonSpace)
        }

        // When neither button survives, the container is emptied, hidden and set to null. The
        // content's bottom margin then becomes 0, and handleBottomView skips it.
        if (positiveButton.isGone && negativeButton.isGone) {
            buttonsContainer?.removeAllViews()
            buttonsContainer?.setGone()
            coordinator.removeView(buttonsContainer)
            buttonsContainer = null
        }
        if (positiveButton.isGone && negativeButton.isGone) {
            coordinator.removeView(buttonsContainer)
            buttonsContainer = null
        }

        customBottomContainer = coordinator.findViewById(R.id.custom_bottom_container)
        coordinator.removeView(customBottomContainer)
        customBottomContainer = null
        // Built after the buttons are settled, so the callback and hideable flag are attached to a
        // behavior whose bottom views are already final.
        behavior = behaviorFactory?.invoke(contentSnapStrategy, insetsListener)
            ?: ModalBottomSheetBehavior(
                contentSnapStrategy,
                insetsListener
            )
        behavior?.apply {
            this.callback = bottomSheetCallback
            if (isHideable != isBehaviorCancelable) {
                isHideable = isBehaviorCancelable
                if (!isBehaviorCancelable && state == STATE_HIDDEN) {
                    state = STATE_COLLAPSED
                }
            }
            // The sheet starts hidden. The delayed task posted by show() then animates it to
            // collapsed.
            state = STATE_HIDDEN
            this.isHeaderShadowVisible = this@ModalBottomSheetDialog.initialHeaderShadowVisible
        }.let { behavior ->
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                behavior
            // Wraps the view in a NestedScrollView only when wrapping is allowed, not disabled,
            // and findScrollingChild finds nothing. Content that already scrolls goes into a plain
            // FrameLayout instead. Without params, the view is given match_parent width and
            // wrap_content height.
            val contentLayout: FrameLayout =
                if (!isScrollWrapDisabled && view.findScrollingChild() == null && isScrollWrapAllowed) {
                    val scrollView = NestedScrollView(view.context)
                    wrappedContent = scrollView
                    if (params != null) scrollView.addView(
                        view,
                        params
                    ) else scrollView.addView(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    if (hasToolbar) {
                        val toolbarHeight = Screen.dp(56f)
                        toolbar.alpha = 0F
                        // Fades the toolbar in over the first 56dp of scrolling, clamped to 0 to
                        // 1. For a toolbar height of 168px, scrollY 84 gives 0.5, and anything
                        // from 168 up gives 1.
                        scrollView.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                                toolbar.alpha = MathUtils.clamp(
                                    scrollY.toFloat() / toolbarHeight,
                                    0F,
                                    1F
                                )
                            }
                        )
                    }
                    scrollView
                } else {
                    val frameLayout = FrameLayout(view.context)
                    wrappedContent = frameLayout
                    if (params != null) frameLayout.addView(
                        view,
                        0,
                        params
                    ) else frameLayout.addView(view, 0)
                    frameLayout
                }
            // The bottom margin leaves room for the buttons. No buttons gives 0, one button gives
            // buttonsBottomMargin (68dp), and two buttons give peekHeight (125dp).
            val bottomInsets = buttonsContainer?.let {
                if (isOneButtonVisible()) buttonsBottomMargin else peekHeight
            } ?: 0
            val topInsets = if (hasToolbar) 0 else toolbarTopMargin
            contentLayout.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.topMargin = topInsets
                it.bottomMargin = bottomInsets
            }
            if (hasToolbar) {
                if (backgroundColor != -1) {
                    toolbar.setBackgroundColor(backgroundColor)
                }
                toolbar.apply {
                    clipToOutline = true
                    outlineProvider = VkViewRoundRectOutlineProvider(
                        cornerRadius,
                        4
                    )
                }
            }
            if (hasToolbar || isClipContent) {
                contentHolder.apply {
                    clipToOutline = true
                    outlineProvider = VkViewRoundRectOutlineProvider(cornerRadius, 6)
                }
                contentLayout.apply {
                    clipToOutline = true
                    outlineProvider = VkViewRoundRectOutlineProvider(cornerRadius, 6)
                }
            }
            behavior?.contentLayout = contentLayout
        }
        if (contentPaddingTop != -1) {
            setPaddingTop(contentPaddingTop, contentHolder)
        }
        if (contentPaddingBottom != -1) {
            setPaddingBottom(contentPaddingBottom, contentHolder)
        }
        // Index 0 puts the wrapped content first in the holder's child order, before the views
        // inflated with it.
        contentHolder.addView(wrappedContent, 0)
        coordinator.findViewById<View>(R.id.touch_outside).setOnClickListener { view ->
            var shouldIgnore = true
            if (isCancelable && isShowing) {
                if (!isCanceledOnTouchOutsideResolved) {
                    // The theme's windowCloseOnTouchOutside is read only once, defaulting to true,
                    // and then cached in the resolved flag.
                    context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        .also {
                            isCanceledOnTouchOutside = it.getBoolean(0, true)
                            it.recycle()
                            isCanceledOnTouchOutsideResolved = true
                        }
                }

                if (isCanceledOnTouchOutside) {
                    shouldIgnore = false
                    cancel()
                }
            }

            if (shouldIgnore) {
                onOutsideTouchListener?.invoke(view)
            }
        }
        // Re-positions the bottom views after every layout pass, not only while the sheet slides.
        bottomSheet.doOnEachLayout {
            handleBottomView(buttonsContainer)
            handleBottomView(customBottomContainer)
        }

        val anchoredView = anchoredView
        val anchorId = anchorId
        // The anchored view is inserted at index 1 with a fixed 231 by 204 dp size. It is centred
        // at the top of the anchor when anchorId is set, and added only if the coordinator has
        // children.
        if (anchoredView != null) {
            if (coordinator.childCount > 0) {
                val anchorViewParams =
                    CoordinatorLayout.LayoutParams(Screen.dp(231f), Screen.dp(204f))
                anchorId?.let {
                    anchorViewParams.anchorId = it
                }
                anchorViewParams.anchorGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                anchorViewParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                coordinator.addView(
                    anchoredView,
                    1,
                    anchorViewParams
                )
            }
        }
        // Exposes the dismiss accessibility action only while the dialog is cancelable. Performing
        // it cancels the dialog; other actions go to the default handling.
        ViewCompat.setAccessibilityDelegate(
            bottomSheet,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    if (isCancelable) {
                        info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
                        info.isDismissable = true
                    } else {
                        info.isDismissable = false
                    }
                }

                override fun performAccessibilityAction(
                    host: View,
                    action: Int,
                    args: Bundle?
                ): Boolean {
                    if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                        if (isCancelable) {
                            cancel()
                            return true
                        }
                    }
                    return super.performAccessibilityAction(host, action, args)
                }
            }
        )
        val list = view.findViewById<RecyclerView?>(R.id.recycler)
        // With the separator on, the header shadow follows the list's scroll position. It becomes
        // visible once the offset passes separatorThreshold (4dp).
        if (isSeparatorEnabled && list != null) {
            list.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    private var scrollOffset = 0
                    private var isScrolling = false

                    private val mainHandler: Handler by lazy {
                        Handler(Looper.getMainLooper())
                    }

                    private val updateShadowRunnable = Runnable {
                        // While scrolling continues, this reschedules itself every 16ms and
                        // replaces the summed dy with the list's real offset.
                        scrollOffset = list.computeVerticalScrollOffset()
                        headerShadowView.visibility =
                            if (scrollOffset <= separatorThreshold) View.INVISIBLE else View.VISIBLE
                        if (isScrolling) {
                            mainHandler.postDelayed(updateShadowRunnable, 16)
                        }
                    }

                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Any scroll state change ends the polling loop and takes one exact
                        // reading of the offset.
                        isScrolling = false
                        scrollOffset = list.computeVerticalScrollOffset()
                        headerShadowView.visibility =
                            if (scrollOffset <= separatorThreshold) View.INVISIBLE else View.VISIBLE
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Summing dy gives a cheap running estimate between the real readings.
                        scrollOffset += dy
                        // Re-read the real offset periodically while scrolling
                        mainHandler.removeCallbacks(updateShadowRunnable)
                        isScrolling = true
                        mainHandler.postDelayed(updateShadowRunnable, 16)
                        headerShadowView.visibility =
                            if (scrollOffset <= separatorThreshold) View.INVISIBLE else View.VISIBLE
                    }
                }
            )
        }
        // A hidden toolbar also keeps the header shadow hidden. onSlide then skips handleToolbar.
        if (isToolbarHidden) {
            toolbar.setGone()
            this.isHeaderShadowVisible = false
            headerShadowView.setGone()
        }
        buttonsContainer?.let { container ->
            container.runOnPreDraw {
                // Pads the buttons container up to at least 64dp once its height is known before
                // drawing. A 40dp-tall container gets 24dp of bottom padding, and taller ones get
                // none.
                val paddingBottom = (Screen.dp(64f) - container.height).coerceAtLeast(0)
                setPaddingBottom(paddingBottom, container)
            }
        }
        customBottomContainer?.let { container ->
            container.runOnPreDraw {
                val paddingBottom = (Screen.dp(28f) - container.height).coerceAtLeast(0)
                setPaddingBottom(paddingBottom, container)
            }
        }
        super.setContentView(coordinator)
    }

    override fun show() {
        val activity = ownerActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        try {
            super.show()
            // Posts the collapse that opens the sheet. Any Throwable from super.show() is logged
            // and swallowed, and in that case no collapse is posted.
            handler.postDelayed(delayedHideRunnable, DELAYED_HIDE_DELAY)
        } catch (e: Throwable) {
            Log.w(Companion::class.java.simpleName, "can't show dialog $e")
        }
    }

    /**
     * The scrim is attached only once the coordinator exists and the flag is false. Passing true
     * just records the flag.
     */
    fun setWithoutBackground(isWithoutBackground: Boolean) {
        this.isWithoutBackground = isWithoutBackground
        if (::coordinator.isInitialized && !isWithoutBackground) {
            (coordinator.parent as? View)?.background = scrimDrawable
        }
    }

    companion object {
        private val buttonsBottomMargin = Screen.dp(68f)
        private val bottomViewOffset = Screen.dp(38f)
        private val titleTranslationX = Screen.dp(48f).toFloat()
        private val separatorThreshold = Screen.dp(4f)
        private val defaultCornerRadius = Screen.dp(8f).toFloat()
        /**
         * The close icon animation thresholds derive from this value. alphaMultiplier is 0.1,
         * alphaMultiplierParts is two thirds of that (about 0.067), and numberPartOfMovement is
         * about 0.967. So the icon fades in over the last 3.3% of the sheet's travel.
         */
        private const val basePartOfMovement = 0.9f
        private const val alphaMultiplier = 1f - basePartOfMovement
        private const val ALPHA_BASE_MULTIPLIER = 0.6f
        private const val alphaMultiplierParts = alphaMultiplier / 3 * 2
        private const val numberPartOfMovement = basePartOfMovement + alphaMultiplierParts
        private const val SCRIM_ALPHA_DEFAULT = 0.5f
        private const val DELAYED_HIDE_DELAY = 64L
        private const val STATE_COLLAPSED = 4
        private const val STATE_HIDDEN = 5
    }

    /**
     * Holds the dialog weakly, so a click after the dialog is collected does nothing. It runs
     * onIconClick when set and otherwise cancels the dialog.
     */
    private class EndIconClickListener(dialog: ModalBottomSheetDialog) : (View) -> Unit {
        private var ref: WeakReference<ModalBottomSheetDialog>? = WeakReference(dialog)
        override fun invoke(v: View) {
            ref?.get()?.let {
                if (it.onIconClick != null) {
                    it.onIconClick!!.invoke(v)
                } else {
                    it.cancel()
                }
            }
        }
    }

    /**
     * Behaves like the end icon listener and calls the same onIconClick callback, or cancels the
     * dialog when that callback is unset.
     */
    private class EndTitleClickListener(dialog: ModalBottomSheetDialog) : (View) -> Unit {
        private var ref: WeakReference<ModalBottomSheetDialog>? = WeakReference(dialog)

        override fun invoke(v: View) {
            ref?.get()?.let {
                if (it.onIconClick != null) {
                    it.onIconClick!!.invoke(v)
                } else {
                    it.cancel()
                }
            }
        }
    }
}
