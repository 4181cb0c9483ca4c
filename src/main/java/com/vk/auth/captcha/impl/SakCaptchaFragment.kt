/*
 * Shows a captcha image in a modal bottom sheet, lets the user type the code, and hands the answer
 * back through the static captchaResult. onCreateDialog picks one of two layouts by the loader
 * feature flag. It sizes the image either from an aspect ratio fitted to the screen width or from
 * a width and height in dp, then loads the image URL from the arguments. Submitting stores the
 * text, marks codeSubmitted and signals VKValidationLocker; onDismiss clears captchaResult if
 * nothing was submitted and always signals too. The inner RefreshViewController runs a five-second
 * cooldown on the refresh button, and ImageLoadCallback toggles the progress and retry views in
 * the loader layout.
 */
package com.vk.auth.captcha.impl

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.CountDownTimer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import com.vk.api.sdk.utils.VKValidationLocker
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.SimpleTextWatcher
import com.vk.core.extensions.isNotEmpty
import com.vk.core.extensions.resolveInt
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageOnLoadCallback
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.toggle.anonymous.SakFeatures
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class SakCaptchaFragment : ModalBottomSheet() {

    /**
     * View references are filled in onCreateDialog from the inflated layout and stay null before
     * that, so every use goes through a safe call; imageFrame, progressBar and retryView are
     * assigned only in the loader layout.
     */
    private var imagePlaceholder: VKPlaceholderView? = null
    private var codeInput: EditText? = null
    private var submitButton: VkLoadingButton? = null
    private var refreshButton: Button? = null
    private var imageFrame: View? = null
    private var progressBar: View? = null
    private var retryView: View? = null
    /**
     * Set only by submitCode; onDismiss reads it to decide whether to wipe captchaResult, so a
     * dismissal that follows a submit keeps the typed code.
     */
    private var codeSubmitted: Boolean = false

    private val refreshController = RefreshViewController()
    /**
     * Created on first use, which happens only in the loader layout.
     */
    private val loadCallback by lazy { ImageLoadCallback() }

    /**
     * Feature flags are read once when the fragment instance is constructed, so a flag change
     * takes effect only for a new instance.
     */
    private val refreshEnabled = SakFeatures.Type.FEATURE_REFRESH_CAPTCHA.hasFeatureEnabled()
    private val imageRatioEnabled = SakFeatures.Type.FEATURE_CAPTCHA_IMAGE_RATIO.hasFeatureEnabled()
    private val loaderEnabled = SakFeatures.Type.FEATURE_CAPTCHA_LOADER.hasFeatureEnabled()

    override fun getTheme(): Int {
        return R.style.VkIdBModalFloatingBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fallback image size in dp, used when the width or height argument is missing or not
        // above these values.
        val minWidth = 130f
        val minHeight = 50f
        val maxWidth = sakshr
        if (loaderEnabled) {
            val wrappedContext = ContextThemeWrapper(requireContext(), theme)
            val view = LayoutInflater.from(wrappedContext)
                .inflate(R.layout.vk_sak_captcha_fragment_with_loader, null, false)
            setCustomView(view, true)
            imagePlaceholder = view.findViewById(R.id.captcha_img)
            codeInput = view.findViewById(R.id.captcha_code)
            submitButton = view.findViewById(R.id.captcha_btn)
            refreshButton = view.findViewById(R.id.captcha_refresh)
            imageFrame = view.findViewById(R.id.captcha_img_frame)
            progressBar = view.findViewById(R.id.captcha_img_progress_bar)
            retryView = view.findViewById(R.id.captcha_img_retry)
            // The refresh button shows only when both the feature flag and the per-captcha
            // argument allow it; getBoolean yields false when the key is absent.
            refreshButton?.visibility =
                if (refreshEnabled && arguments?.getBoolean(ARG_IS_REFRESH_ENABLED) == true) View.VISIBLE else View.GONE
            refreshController.resetRefreshButton()
            // getDouble returns 0.0 for a missing key, so the ratio > 0 test is what rejects an
            // absent ratio.
            val ratio = arguments?.getDouble(ARG_RATIO)
            if (imageRatioEnabled && ratio != null && ratio > 0) {
                val horizontalPadding =
                    resources.getDimension(R.dimen.vk_sak_captcha_image_horizontal_padding) * 2
                // Image width is the screen width, capped at maxWidth, minus the fragment padding
                // and twice the image padding. Example: a 1080 px screen with 32 px fragment
                // padding and 16 px image padding gives 1080 - (32 + 32) = 1016 px; with ratio 2.0
                // the height is 508 px.
                val dialogWidth =
                    min(view.context.resources.displayMetrics.widthPixels, maxWidth)
                        .toFloat() - (resources.getDimension(R.dimen.vk_sak_captcha_fragment_padding) + horizontalPadding)
                val imageWidth = dialogWidth.toInt()
                val imageHeight = (imageWidth / ratio).toInt()
                imageFrame?.layoutParams?.width = imageWidth
                imageFrame?.layoutParams?.height = imageHeight
                // The unmodified URL is kept under ARG_BASE_URL and read first, so when the dialog
                // is created again the width parameter is appended to the original URL rather than
                // stacked onto an already widened one.
                val url = arguments?.getString(ARG_BASE_URL) ?: arguments?.getString(ARG_URL)
                arguments?.putString(ARG_BASE_URL, url)
                arguments?.putString(ARG_URL, url?.let { "$url&width=$imageWidth" })
            } else {
                // getInt returns 0 for a missing key, which fails takeIf and falls back to
                // minWidth; the value is treated as dp and scaled by the system density, never by
                // less than 1. Example: a width of 100 on a 2.75 density screen becomes 130 * 2.75
                // = 357.5, truncated to 357 px.
                var width =
                    arguments?.getInt(ARG_WIDTH)?.toFloat()?.takeIf { it > minWidth } ?: minWidth
                width = max(1f, Resources.getSystem().displayMetrics.density) * width
                val widthInPx = width.toInt()
                var height =
                    arguments?.getInt(ARG_HEIGHT)?.toFloat()?.takeIf { it > minHeight } ?: minHeight
                height = max(1f, Resources.getSystem().displayMetrics.density) * height
                val heightInPx = height.toInt()
                imageFrame?.layoutParams?.width = widthInPx
                imageFrame?.layoutParams?.height = heightInPx
            }
            SuperappBridgeRegistry.getSuperappImage()
            val imageController = GlideSuperappImageController(requireContext())
            // The placeholder view in the layout is swapped for the image controller's view, which
            // is the one that shows the loaded picture.
            imagePlaceholder?.replaceWith(imageController.view)
            codeInput?.requestFocus()
            // Submit is enabled only while the input holds text; the assignment after these
            // listeners sets the initial state before any typing.
            codeInput?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    submitButton?.isEnabled = s.isNotEmpty()
                }
            })
            // The keyboard's Send action submits the same way as the button; other actions return
            // false so the system handles them.
            codeInput?.setOnEditorActionListener { _, v, _ ->
                if (v == EditorInfo.IME_ACTION_SEND) {
                    submitCode()
                    true
                } else false
            }
            submitButton?.isEnabled = codeInput?.text.isNotEmpty()
            submitButton?.setOnClickListener { submitCode() }
            val roundingParams = VKImageController.RoundingParams(
                cornerRadiusTopLeft = 12f,
                cornerRadiusTopRight = 12f,
                cornerRadiusBottomRight = 12f,
                cornerRadiusBottomLeft = 12f
            )
            val borderColor = resolveInt(R.attr.vk_image_border, view.context)
            val imageParams = VKImageController.ImageParams(
                roundingParams = roundingParams,
                fadeRadius = 2f,
                fadeColor = borderColor,
                layerEnabled = true
            )
            // Shared by the retry view and the refresh button: starts the cooldown, shows the
            // spinner, and reloads from ARG_URL with refresh=1 appended; loadCallback later hides
            // the spinner and shows retry on failure.
            val refreshClickListener = View.OnClickListener { v ->
                RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.CAPTCHA_REFRESH)
                refreshController.refreshCaptcha()
                progressBar?.visibility = View.VISIBLE
                retryView?.visibility = View.GONE
                imageController.load("${arguments?.getString(ARG_URL)}&refresh=1", imageParams, loadCallback)
            }
            retryView?.setOnClickListener(refreshClickListener)
            refreshButton?.setOnClickListener(refreshClickListener)
            // The spinner stays visible until loadCallback reports the outcome of the first load.
            progressBar?.visibility = View.VISIBLE
            retryView?.visibility = View.GONE
            imageController.load(arguments?.getString(ARG_URL), imageParams, loadCallback)
            return super.onCreateDialog(savedInstanceState)
        } else {
            // Layout without a loader: sizes apply to the image placeholder itself, and there are
            // no progress or retry views, so images load without a callback.
            val wrappedContext = ContextThemeWrapper(requireContext(), theme)
            val view = LayoutInflater.from(wrappedContext)
                .inflate(R.layout.vk_sak_captcha_fragment, null, false)
            setCustomView(view, true)
            imagePlaceholder = view.findViewById(R.id.captcha_img)
            codeInput = view.findViewById(R.id.captcha_code)
            submitButton = view.findViewById(R.id.captcha_btn)
            refreshButton = view.findViewById(R.id.captcha_refresh)
            refreshButton?.visibility =
                if (refreshEnabled && arguments?.getBoolean(ARG_IS_REFRESH_ENABLED) == true) View.VISIBLE else View.GONE
            refreshController.resetRefreshButton()
            val ratio = arguments?.getDouble(ARG_RATIO)
            if (imageRatioEnabled && ratio != null && ratio > 0) {
                val horizontalPadding =
                    resources.getDimension(R.dimen.vk_sak_captcha_image_horizontal_padding) * 2
                val dialogWidth =
                    min(view.context.resources.displayMetrics.widthPixels, maxWidth)
                        .toFloat() - (resources.getDimension(R.dimen.vk_sak_captcha_fragment_padding) + horizontalPadding)
                val imageWidth = dialogWidth.toInt()
                val imageHeight = (imageWidth / ratio).toInt()
                imagePlaceholder?.layoutParams?.width = imageWidth
                imagePlaceholder?.layoutParams?.height = imageHeight
                val url = arguments?.getString(ARG_BASE_URL) ?: arguments?.getString(ARG_URL)
                arguments?.putString(ARG_BASE_URL, url)
                arguments?.putString(ARG_URL, url?.let { "$url&width=$imageWidth" })
            } else {
                var width =
                    arguments?.getInt(ARG_WIDTH)?.toFloat()?.takeIf { it > minWidth } ?: minWidth
                width = max(1f, Resources.getSystem().displayMetrics.density) * width
                val widthInPx = width.toInt()
                var height =
                    arguments?.getInt(ARG_HEIGHT)?.toFloat()?.takeIf { it > minHeight } ?: minHeight
                height = max(1f, Resources.getSystem().displayMetrics.density) * height
                val heightInPx = height.toInt()
                imagePlaceholder?.layoutParams?.width = widthInPx
                imagePlaceholder?.layoutParams?.height = heightInPx
            }
            SuperappBridgeRegistry.getSuperappImage()
            val imageController = GlideSuperappImageController(requireContext())
            imagePlaceholder?.replaceWith(imageController.view)
            codeInput?.requestFocus()
            codeInput?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    submitButton?.isEnabled = s.isNotEmpty()
                }
            })
            codeInput?.setOnEditorActionListener { _, v, _ ->
                if (v == EditorInfo.IME_ACTION_SEND) {
                    submitCode()
                    true
                } else false
            }
            submitButton?.isEnabled = codeInput?.text.isNotEmpty()
            submitButton?.setOnClickListener { submitCode() }
            val roundingParams = VKImageController.RoundingParams(
                cornerRadiusTopLeft = 12f,
                cornerRadiusTopRight = 12f,
                cornerRadiusBottomRight = 12f,
                cornerRadiusBottomLeft = 12f
            )
            val borderColor = resolveInt(R.attr.vk_image_border, view.context)
            val imageParams = VKImageController.ImageParams(
                roundingParams = roundingParams,
                fadeRadius = 2f,
                fadeColor = borderColor,
                layerEnabled = true
            )
            // Refresh here only restarts the cooldown and reloads the image, since this layout has
            // no progress indicator to show.
            refreshButton?.setOnClickListener { v ->
                RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.CAPTCHA_REFRESH)
                refreshController.refreshCaptcha()
                imageController.load("${arguments?.getString(ARG_URL)}&refresh=1", imageParams)
            }
            imageController.load(arguments?.getString(ARG_URL), imageParams)
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        // Cancelling the countdown keeps onTick and onFinish from touching refreshButton after the
        // view is gone.
        refreshController.timer.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal without a submit leaves captchaResult null, so a value from an earlier
        // captcha is not left behind for this one.
        if (!codeSubmitted) {
            captchaResult = null
        }
        VKValidationLocker.signal()
        super.onDismiss(dialog)
    }

    private fun submitCode() {
        captchaResult = codeInput?.text.toString()
        codeSubmitted = true
        VKValidationLocker.signal()
        // Cancelling the dialog leads to onDismiss, where the codeSubmitted flag keeps the stored
        // result.
        dialog?.cancel()
    }

    internal companion object {
        private const val ARG_URL = "url"
        private const val ARG_BASE_URL = "base_url"
        private const val ARG_RATIO = "ratio"
        private const val ARG_WIDTH = "width"
        private const val ARG_HEIGHT = "height"
        private const val ARG_IS_REFRESH_ENABLED = "is_refresh_enabled"

        /**
         * Held in the companion, so it outlives the fragment and is shared by all instances; only
         * this class can write it, through submitCode and onDismiss.
         */
        var captchaResult: String? = null
            private set
    }

    /**
     * Drives the refresh button's cooldown; both methods return at once when the refresh feature
     * flag is off.
     */
    private inner class RefreshViewController {

        /**
         * Restores the normal label, enabled state and full opacity; called during setup and again
         * when the countdown finishes.
         */
        fun resetRefreshButton() {
            if (!refreshEnabled) return
            refreshButton?.let {
                it.text = getString(R.string.vk_captcha_refresh)
                it.isEnabled = true
                it.alpha = 1f
            }
        }

        // Disables the refresh button and starts the cooldown countdown
        fun refreshCaptcha() {
            if (!refreshEnabled) return
            refreshButton?.let {
                it.isEnabled = false
                it.alpha = 0.64f
            }
            timer.start()
        }

        /**
         * Counts down 5 seconds with a tick every second, relabelling the button with the seconds
         * left, then onFinish re-enables it.
         */
        val timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {
                // ceil rounds the remaining time up so the label reads 5 down to 1 rather than 4
                // down to 0, e.g. 4999 ms shows 5 and 999 ms shows 1.
                refreshButton?.text = getString(R.string.vk_captcha_refresh_in, ceil(l / 1000.0).toInt())
            }

            override fun onFinish() {
                resetRefreshButton()
            }
        }
    }

    /**
     * Used only in the loader layout; however the load ends the spinner hides, and retry appears
     * only on failure so the user can try again through the shared refresh listener.
     */
    private inner class ImageLoadCallback : VKImageOnLoadCallback {
        override fun onSuccess() {
            progressBar?.visibility = View.GONE
            retryView?.visibility = View.GONE
        }

        override fun onFailure(throwable: Throwable) {
            progressBar?.visibility = View.GONE
            retryView?.visibility = View.VISIBLE
        }
    }
}
