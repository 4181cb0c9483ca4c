/*
 * Shows verification methods and a restore-access entry in one list. Each item subtype maps to a
 * view type, which picks the holder to inflate. Binding fills that holder and wires its clicks to
 * the callback, and list updates are diffed by VerificationTypeDiffCallback.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import info.dombezzabot.client.R
import java.util.concurrent.TimeUnit

internal class MethodSelectorAdapter : ListAdapter<MethodSelectorItem, RecyclerView.ViewHolder>(VerificationTypeDiffCallback()) {

    /**
     * Read when a row is bound, so a callback set later only reaches rows bound after that.
     */
    var callback: MethodSelectorCallback? = null

    /**
     * These numbers are the viewType values onCreateViewHolder switches on, so both places must
     * change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MethodSelectorItem.RestoreType -> 0
            is MethodSelectorItem.VerificationType -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RestoreAccessViewHolder(parent)
            1 -> VerificationTypeViewHolder(parent)
            else -> throw IllegalStateException("Unknown viewType = $viewType")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VerificationTypeViewHolder -> {
                // The cast holds because getItemViewType returned 1 for this row, and only that
                // value creates this holder.
                val type = item as MethodSelectorItem.VerificationType
                val callback = this.callback
                val layout = holder.layout
                // Each bind starts disabled, so a recycled row that was enabled does not stay
                // clickable while a timer runs.
                layout.isEnabled = false
                holder.iconView.setImageResource(type.iconResId)
                holder.titleView.text = type.title
                // A disabled view does not deliver clicks, so this fires only when timeoutSeconds
                // is zero.
                layout.setOnClickListener { callback?.onTypeClick(type.mapToDomain()) }
                val timeout = type.timeoutSeconds.toLong()
                val infoView = holder.infoView
                if (type.timeoutSeconds != 0) {
                    // While the timer runs the method stays disabled and shows the remaining time
                    val minutes = TimeUnit.SECONDS.toMinutes(timeout)
                    // For example, 125 seconds gives minutes 2 and seconds 5 for the timer string.
                    val seconds = timeout % 60
                    infoView.text = holder.itemView.context
                        .getString(R.string.vk_otp_method_selection_verification_methods_timer, minutes, seconds)
                } else {
                    layout.isEnabled = true
                    infoView.text = type.info
                }
            }
            is RestoreAccessViewHolder -> {
                val type = item as MethodSelectorItem.RestoreType
                val callback = this.callback
                val restoreButton = holder.restoreButton
                restoreButton.text = type.title
                restoreButton.setOnClickListener { callback?.onRestoreClick() }
            }
        }
    }
}
