/*
 * A login button that shows a service icon, a text label and a progress wheel, and switches
 * between four looks based on two flags: loading and onlyImage. Each flag change calls
 * refreshState, which rebuilds the horizontal constraints, sets which children are visible, and
 * turns clicks off while loading. Horizontal constraints are always rebuilt by cloning the current
 * layout into a ConstraintSet, clearing the START and END links of all three children,
 * reconnecting them, and applying the set back.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START

import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.utils.AuthUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.util.Screen
import com.vk.superapp.utils.styledSak

import info.dombezzabot.client.R

class VkExternalServiceLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context.styledSak(), attrs, defStyleAttr) {

    enum class VkIconGravity {
        START,
        CENTER
    }

    companion object {
        /**
         * Used as the padding on all four sides, set in init.
         */
        val iconSpacing = AuthUtils.dp(8f)
    }

    private val icon: ImageView
    private val label: TextView
    private val progress: ProgressWheel

    var onlyImage: Boolean = false
        set(value) {
            // Setting the same value again returns before refreshState, so repeated assignments
            // cost no relayout.
            if (value == field) return
            field = value
            refreshState()
        }

    var loading: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            refreshState()
        }

    var iconGravity: VkIconGravity = VkIconGravity.START
        set(value) {
            // Unlike the two flags, this setter has no equality check, so even an unchanged
            // gravity relays out the children.
            field = value
            refreshState()
        }

    /**
     * Taken from the label, so it reflects the colors in the inflated layout or in the applied
     * style.
     */
    val textColor: ColorStateList get() = label.textColors

    init {
        // Attaching to this view means the three findViewById lookups below search the inflated
        // children directly.
        LayoutInflater.from(this.context).inflate(R.layout.vk_external_service_login_layout, this, true)
        icon = findViewById(R.id.external_service_login_icon)
        label = findViewById(R.id.external_service_login_text)
        progress = findViewById(R.id.external_service_login_progress)
        setPadding(iconSpacing, iconSpacing, iconSpacing, iconSpacing)
        setBackgroundResource(R.drawable.vk_bg_external_service)

        onlyImage = false
        loading = false
    }

    fun setText(text: String?) {
        label.text = text
    }

    fun setIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    /**
     * Sets the description only on the icon. This is a separate overload taking String, so a
     * CharSequence argument still goes to View's own method.
     */
    fun setContentDescription(text: String) {
        this.icon.contentDescription = text
    }

    private fun arrangeIconAndText() {
        // Only START and END links are cleared, so the vertical placement from the layout stays as
        // it is.
        ConstraintSet().apply {
            clone(this@VkExternalServiceLoginButton)
            clear(icon.id, START)
            clear(icon.id, END)
            clear(label.id, START)
            clear(label.id, END)
            clear(progress.id, START)
            clear(progress.id, END)

            if (iconGravity == VkIconGravity.START) {
                // With START gravity, the icon and the label are each anchored to the parent start
                // independently, and the label heads a packed chain through the progress wheel to
                // the parent end.
                connect(label.id, START, PARENT_ID, START)
                setHorizontalChainStyle(label.id, ConstraintSet.CHAIN_PACKED)
            } else {
                // With CENTER gravity, the icon is linked both ways to the label with an 8dp gap,
                // so the icon, label and progress wheel form one packed chain between the parent
                // edges and sit centred as a group.
                connect(icon.id, END, label.id, START, Screen.dp(8f))
                connect(label.id, START, icon.id, END)
                setHorizontalChainStyle(icon.id, ConstraintSet.CHAIN_PACKED)
            }
            connect(icon.id, START, PARENT_ID, START)
            // The label and progress wheel are linked both ways, which makes them chain members; a
            // gone child in the chain takes no width.
            connect(label.id, END, progress.id, START)
            connect(progress.id, START, label.id, END)
            connect(progress.id, END, PARENT_ID, END)
        }.applyTo(this)
    }

    // Re-lays out the children and toggles their visibility for the current loading / onlyImage combination.
    private fun refreshState() {
        val localLoading = loading
        val localLabel = label
        val localProgress = progress
        val localIcon = icon

        when {
            localLoading && onlyImage -> {
                ConstraintSet().apply {
                    clone(this@VkExternalServiceLoginButton)
                    clear(localIcon.id, START)
                    clear(localIcon.id, END)
                    clear(localLabel.id, START)
                    clear(localLabel.id, END)
                    clear(localProgress.id, START)
                    clear(localProgress.id, END)
                    // In this state the progress wheel alone is pinned to both parent edges, so it
                    // is centred, and the icon and label are hidden.
                    connect(localProgress.id, START, PARENT_ID, START)
                    connect(localProgress.id, END, PARENT_ID, END)
                }.applyTo(this)
                localIcon.setGone()
                localLabel.setGone()
                localProgress.setVisible()
                isClickable = false
            }
            localLoading && !onlyImage -> {
                arrangeIconAndText()
                localIcon.setVisible()
                // While loading with text, the label is hidden and the wheel is shown, so it takes
                // the label's slot in the chain beside the icon.
                localLabel.setGone()
                localProgress.setVisible()
                isClickable = false
            }
            !localLoading && onlyImage -> {
                ConstraintSet().apply {
                    clone(this@VkExternalServiceLoginButton)
                    clear(localIcon.id, START)
                    clear(localIcon.id, END)
                    clear(localLabel.id, START)
                    clear(localLabel.id, END)
                    clear(localProgress.id, START)
                    clear(localProgress.id, END)
                    // When only the image is shown and not loading, the icon is centred between
                    // the parent edges and the button stays clickable.
                    connect(localIcon.id, START, PARENT_ID, START)
                    connect(localIcon.id, END, PARENT_ID, END)
                }.applyTo(this)
                localIcon.setVisible()
                localLabel.setGone()
                localProgress.setGone()
                isClickable = true
            }
            !localLoading && !onlyImage -> {
                arrangeIconAndText()
                localIcon.setVisible()
                localLabel.setVisible()
                localProgress.setGone()
                isClickable = true
            }
        }
    }

}
