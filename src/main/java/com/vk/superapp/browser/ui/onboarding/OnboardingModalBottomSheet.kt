/*
 * Shows a list of onboarding steps as a paged modal bottom sheet and reports through Callback
 * whether the user confirmed, skipped or dismissed it. The Builder puts OnboardingModalArguments
 * into the fragment's arguments bundle. onCreateDialog reads them lazily, attaches the pager and
 * tabs, and calls showStep. showStep moves the pager and sets the button labels until the index
 * passes the last step. The finished flag is shared by the button handlers, showStep and
 * onDismiss, so that confirming or skipping does not also report a plain dismissal.
 */
package com.vk.superapp.browser.ui.onboarding

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vk.core.extensions.getDrawableAndTint
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.ModalBottomSheetDialog
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ConsentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.IModalBottomSheetBehavior
import com.vk.superapp.core.ui.component.Taggable
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate
import info.dombezzabot.client.R

class OnboardingModalBottomSheet : ModalBottomSheet() {

    /**
     * Falls back to an empty step list when the bundle has no arguments under the class's simple
     * name, which is the key the Builder writes with.
     */
    private val argumentsLazy = lazy {
        arguments?.getParcelable<OnboardingModalArguments>(OnboardingModalArguments::class.java.simpleName)
            ?: OnboardingModalArguments(emptyList())
    }

    /**
     * Overrides each step's button labels. For example, with 3 steps, indices 0 and 1 get
     * next/skip and index 2 gets okay/skip.
     */
    private val slidesLazy = lazy {
        argumentsLazy.value.steps.mapIndexed { index, step ->
            when (index) {
                // Matches only the last index; for an empty list no step is mapped.
                argumentsLazy.value.steps.size - 1 -> {
                    step.copy(
                        positiveButtonText = getString(R.string.vk_onboarding_sheet_okay),
                        negativeButtonText = getString(R.string.vk_onboarding_sheet_skip)
                    )
                }
                else -> {
                    step.copy(
                        positiveButtonText = getString(R.string.vk_onboarding_sheet_next),
                        negativeButtonText = getString(R.string.vk_onboarding_sheet_skip)
                    )
                }
            }
        }
    }

    private var tabLayout: TabLayout? = null
    private var pager: ViewPager2? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null

    /**
     * Index of the step on screen; showStep treats a value equal to the step count as "done".
     */
    private var slideIndex: Int = 0
    private val viewPagerAdapter = ViewPagerAdapter()

    private var callback: Callback? = null
    /**
     * Set before confirmed or rejected is reported, so that the later onDismiss does not also call
     * callback.onDismiss.
     */
    private var finished = false

    /**
     * Any configuration change closes the sheet instead of rebuilding it. This reaches onDismiss,
     * which reports onDismiss unless the user has already finished.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    /**
     * Wires views found in the dialog created by the superclass, then shows the first step. With
     * zero steps, that first showStep already confirms and dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's own tag only if it implements Taggable.
        val lifecycleTag = (this as? Taggable)?.tag() ?: "VkSdkDialogFragment"
        VkSdkUIComponentDelegate.subscribeOnLifecycle(this, lifecycleTag, null)
        val dialog = super.onCreateDialog(savedInstanceState)

        tabLayout = dialog.findViewById(R.id.tab_layout)
        val pager = dialog.findViewById<ViewPager2>(R.id.view_pager)
        pager.run {
            adapter = viewPagerAdapter
            offscreenPageLimit = 2
            viewPagerAdapter.steps = slidesLazy.value
            // Swiping is off, so pages change only through the buttons or through tab taps that
            // the mediator forwards to the pager.
            isUserInputEnabled = false
        }
        tabLayout?.let { tabLayout ->
            TabLayoutMediator(
                tabLayout,
                pager
            ) { _, _ -> }.attach()
        }

        this.pager = pager
        // Keeps slideIndex in step with the selected tab so the button labels follow tab taps.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                slideIndex = tabLayout?.selectedTabPosition ?: 0
                showStep()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

        // A single step shows no page indicator.
        tabLayout?.isVisible = slidesLazy.value.size > 1

        positiveButton = dialog.findViewById<TextView>(R.id.button_positive).apply {
            // Advancing past the last step makes showStep confirm and close the sheet.
            setOnClickListenerWithLock {
                slideIndex++
                showStep()
            }
        }
        negativeButton = dialog.findViewById<TextView>(R.id.button_negative).apply {
            // Reports the index of the step that was visible when the user skipped.
            setOnClickListenerWithLock {
                finished = true
                callback?.rejected(slideIndex)
                dialog.dismiss()
            }
        }
        showStep()
        return dialog
    }

    /**
     * Fires callback.onDismiss only for closes not caused by the confirm or skip paths.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!finished) {
            callback?.onDismiss()
        }
    }

    /**
     * Runs on restore. If any step in the arguments has neither a blob nor a url, it reports a
     * dismissal and closes the sheet. A missing arguments bundle returns early.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val stepsInArguments = arguments?.getParcelable<OnboardingModalArguments>(
            OnboardingModalArguments::class.java.simpleName
        )?.steps ?: return
        // Returns without closing when every step has a blob or url; otherwise the callback
        // gets onDismiss and the sheet closes.
        if (stepsInArguments.none { it.blob == null && it.url == null }) return

        callback?.onDismiss()
        dismiss()
    }

    /**
     * Either finishes or shows the step at slideIndex. For example, with 3 steps, slideIndex 3
     * confirms and dismisses, while slideIndex 1 animates the pager to page 1 and relabels both
     * buttons.
     */
    private fun showStep() {
        if (slideIndex >= slidesLazy.value.size) {
            finished = true
            callback?.confirmed()
            dismiss()
            return
        }
        val slide = slidesLazy.value[slideIndex]
        pager?.setCurrentItem(slideIndex, true)

        positiveButton?.text = slide.positiveButtonText
        negativeButton?.text = slide.negativeButtonText
    }

    class Builder(
        private val arguments: OnboardingModalArguments,
        context: Context,
        private val callback: Callback?
    ) : ModalBottomSheet.Builder(context) {

        /**
         * Builds the sheet's content view and display params here, then returns a fresh fragment
         * that carries only the arguments bundle and the callback.
         */
        @SuppressLint("InflateParams")
        override fun getInstance(): ModalBottomSheet {
            val content = LayoutInflater.from(currentContext)
                .inflate(R.layout.vk_universal_onboarding_view, null, false)

            // Stored under the simple class name, the same key argumentsLazy and
            // onViewStateRestored read.
            val args = Bundle()
            args.putParcelable(
                OnboardingModalArguments::class.java.simpleName,
                arguments
            )

            params.background = currentContext.getDrawableAndTint(
                R.drawable.vk_bg_radius_12,
                resolveColor(
                    R.attr.vk_modal_card_background,
                    currentContext
                )
            )

            // fullScreen sits between two configureParams blocks, so the params set in the second
            // block are applied after it.
            setView(content)
                .configureParams {
                    fitToContents = true
                    showHandle = false
                    cancelable = true
                    draggable = false
                    headerTitleRes = 0
                    subtitleRes = 0
                    showHeader = true

                }.fullScreen(ConsentSnapStrategy(content))
                .configureParams {
                    // Once the dialog is shown, the behavior's touch-interception strategy is
                    // replaced with an empty one.
                    onShowListener = ModalDialogInterface.OnShowListener {
                        (it.dialog as? ModalBottomSheetDialog)?.behavior?.interceptTouchEventsStrategy =
                            IModalBottomSheetBehavior.InterceptTouchEventsStrategy {}
                    }
                    onViewCreatedListener = PaddingResetter.instance
                }
            return OnboardingModalBottomSheet().also {
                it.arguments = args
                it.callback = callback
            }
        }
    }

    /**
     * confirmed is called after the last step, rejected on skip with the current index, and
     * onDismiss for any other close.
     */
    interface Callback {
        fun confirmed()
        fun rejected(slideIndex: Int)
        fun onDismiss()
    }

    /**
     * Describes one slide; the image comes from either a url or a base64 blob, as described by
     * sourceMimeType.
     */
    data class OnboardingStep(
        val title: String,
        val subtitle: String,
        val positiveButtonText: String,
        val sourceMimeType: String,
        val negativeButtonText: String? = null,
        val url: String? = null,
        val blob: String? = null,
    ) : Parcelable {
        /**
         * Decoded once on first access; it is null when blob is null.
         */
        val bitmap by lazy {
            blob?.let {
                // Takes the text after a data-URI "base64," marker when there is one, otherwise
                // the whole string, before decoding it to bytes and then to a bitmap.
                val bytes = Base64.decode(it.substringAfter("base64,", it), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        }

        override fun describeContents(): Int = 0
        /**
         * Writes six strings in a fixed order that createFromParcel reads back in the same order.
         * The blob is not among them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(this@OnboardingStep.title)
                writeString(this@OnboardingStep.subtitle)
                writeString(this@OnboardingStep.positiveButtonText)
                writeString(this@OnboardingStep.sourceMimeType)
                writeString(this@OnboardingStep.negativeButtonText)
                writeString(this@OnboardingStep.url)
            }
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<OnboardingStep> = object : Parcelable.Creator<OnboardingStep> {
                // The first four fields use a non-null assertion, so a null there throws; the blob
                // is left at its default of null.
                override fun createFromParcel(parcel: Parcel): OnboardingStep =
                    OnboardingStep(
                        title = parcel.readString()!!,
                        subtitle = parcel.readString()!!,
                        positiveButtonText = parcel.readString()!!,
                        sourceMimeType = parcel.readString()!!,
                        negativeButtonText = parcel.readString(),
                        url = parcel.readString(),
                    )
                override fun newArray(size: Int): Array<OnboardingStep?> = arrayOfNulls(size)

            }
        }
    }

    class OnboardingModalArguments(
        val steps: List<OnboardingStep>,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes the step count first so that createFromParcel knows how many steps to read back
         * in sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(steps.size)
            steps.forEach {
                it.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnboardingModalArguments> =
                object : Parcelable.Creator<OnboardingModalArguments> {
                    // Reads the count, then that many steps in the order they were written; a
                    // count of 0 gives an empty list.
                    override fun createFromParcel(parcel: Parcel): OnboardingModalArguments {
                        val size = parcel.readInt()
                        val steps = ArrayList<OnboardingStep>(size)
                        for (i in 0 until size) {
                            steps.add(OnboardingStep.CREATOR.createFromParcel(parcel))
                        }
                        return OnboardingModalArguments(steps)
                    }

                    override fun newArray(size: Int): Array<OnboardingModalArguments?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
