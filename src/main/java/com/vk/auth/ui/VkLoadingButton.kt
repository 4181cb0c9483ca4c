/*
 * A button that inflates a layout with a text label, a progress wheel and two icon slots, and
 * swaps the slots for the views of two Glide image controllers. The init block reads the text,
 * text colour, start icon, its tint and the icon gravity from styled attributes. setLoading
 * switches between showing the label and showing the wheel. The wheel's colour follows the enabled
 * state of the text colour and is kept across state restoration. onLayout can move the start icon
 * so it sits next to the text.
 */
package com.vk.auth.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.appcompat.content.res.AppCompatResources
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.R.styleable
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

open class VkLoadingButton(
    ctx: Context,
    attrs: AttributeSet?
) : FrameLayout(ctx.styledSak(), attrs, 0, R.style.VkAuth_Button_Primary) {

    private val startIconController: GlideSuperappImageController
    private val endIconController: GlideSuperappImageController
    val textView: VkAuthTextView
    val progressWheel: ProgressWheel
    /**
     * True when the gravity attribute is 0; onLayout reads it, and the setter requests a new
     * layout so a change takes effect.
     */
    private var isLeftIconGravity: Boolean = true

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.vk_auth_loader_button_layout, this, true)
        textView = root.findViewById(R.id.vk_loading_btn_textView)
        progressWheel = root.findViewById(R.id.vk_loading_btn_progress)

        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        val phStart = root.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_start_icon)
        val phEnd = root.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_end_icon)
        SuperappBridgeRegistry.getSuperappImage()
        startIconController = GlideSuperappImageController(context)
        SuperappBridgeRegistry.getSuperappImage()
        endIconController = GlideSuperappImageController(context)
        phStart.replaceWith(startIconController.view)
        phEnd.replaceWith(endIconController.view)
        // Attributes are read by index: 0 is the text colour resource, 1 the text, 2 the start
        // icon, 3 the icon gravity and 4 the tint colour.
        val t = context.obtainStyledAttributes(attrs, styleable.VkLoadingButton, 0, R.style.VkAuth_Button_Primary)
        // -1 marks "no text colour attribute"; the colour is applied only after the TypedArray is
        // recycled.
        var textColorResId = -1
        try {
            setText(t.getText(1))
            textColorResId = t.getResourceId(0, -1)
            setLeftIconGravity(t.getInt(3, 0))
            startIconController.apply {
                val icon = t.getDrawable(2)
                val color = t.getColor(4, 0)
                // A tint of 0 counts as no tint, so the icon is loaded with default image params.
                val imageParams = if (color == 0) {
                    VKImageController.ImageParams()
                } else {
                    VKImageController.ImageParams(tintColor = color)
                }
                load(icon, imageParams)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            t.recycle()
        }
        textView.setText(getText())
        if (textColorResId != -1) {
            setTextColor(textColorResId)
        }
    }

    fun getText(): CharSequence? {
        return textView.text
    }

    /**
     * The bar colour is saved first and put back afterwards, so a colour set by setTextColor
     * survives whatever the children restore from the saved state.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        val color = progressWheel.barColor
        super.dispatchRestoreInstanceState(container)
        progressWheel.barColor = color
    }

    /**
     * Exposes the end icon controller under the view-typed interface so callers can load images
     * into that slot.
     */
    @Suppress("UNCHECKED_CAST")
    fun getEndIconController(): VKImageController<View> = endIconController as VKImageController<View>

    @Suppress("UNCHECKED_CAST")
    fun getStartIconController(): VKImageController<View> = startIconController as VKImageController<View>

    /**
     * After normal layout, a visible start icon with non-left gravity is moved to end at the
     * text's left edge: with the text at left 120 and an icon 24 wide, the icon spans 96 to 120
     * and keeps its vertical bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val icon = startIconController.view
        val iconWidth = icon.measuredWidth

        if (icon.visibility == View.VISIBLE) {
            if (!isLeftIconGravity) {
                val textView = textView
                val textViewLeft = textView.left
                icon.layout(textViewLeft - iconWidth, icon.top, textViewLeft, icon.bottom)
            }
        }
    }

    /**
     * 0 keeps the icon at its laid-out place; 1 puts it beside the text.
     */
    fun setLeftIconGravity(@IntRange(from = 0, to = 1) value: Int) {
        this.isLeftIconGravity = value == 0
        requestLayout()
    }

    /**
     * The text becomes INVISIBLE rather than GONE, so it keeps its layout space and the button
     * does not change size while the wheel shows; clicks are blocked until loading ends.
     */
    open fun setLoading(loading: Boolean) {
        val textView = this.textView
        val progressWheel = this.progressWheel

        if (loading) {
            progressWheel.visibility = View.VISIBLE
            textView.visibility = View.INVISIBLE
            isClickable = false
        } else {
            progressWheel.visibility = View.INVISIBLE
            textView.visibility = View.VISIBLE
            isClickable = true
        }
    }

    fun setText(value: CharSequence?) {
        textView.text = value
    }

    /**
     * Takes a colour resource id, not a colour int; the wheel gets the list's colour for the
     * enabled state, or the list's default when no colour matches that state.
     */
    fun setTextColor(@ColorRes color: Int) {
        textView.setTextColorStateList(color)
        val textColor = AppCompatResources.getColorStateList(context, color)

        progressWheel.barColor = textColor.getColorForState(intArrayOf(android.R.attr.state_enabled), textColor.defaultColor)
    }
}
