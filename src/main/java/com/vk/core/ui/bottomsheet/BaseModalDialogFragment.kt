package com.vk.core.ui.bottomsheet

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Dialog [AppCompatDialogFragment].
 * Delegate methods of [DialogInterface] for tracking actual dialog state.
 */
abstract class BaseModalDialogFragment : AppCompatDialogFragment() {
    /**
     * Значение `true`, если диалог подвергся отмене, или `false`, если он все еще отображается.
     */
    private var dismissed = false

    /**
     * Listener for events in [android.content.DialogInterface]
     */
    var trackingEventDelegate: TrackingEventDelegate? = null

    /**
     * The open callback fires only after the state check passes and super.show has run.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        // Не показываем диалог, если состояние FragmentManager уже сохранено
        if (manager.isStateSaved) return
        super.show(manager, tag)
        this.dismissed = false
        this.trackingEventDelegate?.onDialogFragmentOpen()
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        // Не показываем диалог, если состояние FragmentManager уже сохранено
        if (manager.isStateSaved) return
        super.showNow(manager, tag)
        this.dismissed = false
        this.trackingEventDelegate?.onDialogFragmentOpen()
    }

    /**
     * Showing through a transaction is blocked, so every show goes through the state check and the
     * open tracking.
     */
    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw NotImplementedError()
    }

    override fun dismiss() {
        super.dismiss()
        // The flag makes the close callback fire once, whichever of dismiss,
        // dismissAllowingStateLoss or onDismiss comes first.
        if (!this.dismissed) {
            this.dismissed = true
            this.trackingEventDelegate?.onDialogFragmentClose()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (!this.dismissed) {
            this.dismissed = true
            this.trackingEventDelegate?.onDialogFragmentClose()
        }
    }

    /**
     * This covers closes that don't go through dismiss(), such as a back press or a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!this.dismissed) {
            this.dismissed = true

            this.trackingEventDelegate?.onDialogFragmentClose()
        }
    }

    interface TrackingEventDelegate {
        /**
         * Implementors are triggered when dialog is successfully opened.
         */
        fun onDialogFragmentOpen()

        /**
         * Implementors are triggered when dialog is successfully closed.
         */
        fun onDialogFragmentClose()
    }
}
