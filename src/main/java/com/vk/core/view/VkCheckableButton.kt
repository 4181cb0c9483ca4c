package com.vk.core.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageButton

class VkCheckableButton(context: Context) : AppCompatImageButton(context, null, 0), Checkable {

    /** Returns the current checked state of the view. */
    private var checked = false

    override fun isChecked(): Boolean = checked

    /**
     * Changes the checked state of the view to the inverse of its current state.
     */
    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Changes the checked state of the view.
     *
     * @param argChecked True to check the view, false to uncheck it.
     */
    override fun setChecked(argChecked: Boolean) {
        // The drawable state is refreshed only on a real change, to avoid needless redraws.
        if (argChecked != checked) {
            checked = argChecked
            refreshDrawableState()
        }
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checked) {
            // Reserve one extra slot for the checked state
            val checkedState = super.onCreateDrawableState(extraSpace + 1)
            // The state_checked attribute fills the slot reserved above.
            return checkedState.apply { View.mergeDrawableStates(this, checkedStateSet) }
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // States that this view did not save are passed straight to the superclass.
        if (state !is CustomState) {
            super.onRestoreInstanceState(state)
            return
        }

        val ss = state as CustomState
        super.onRestoreInstanceState(ss.superState)
        setChecked(ss.checked)
    }

    public override fun onSaveInstanceState(): Parcelable? =
        CustomState(super.onSaveInstanceState()).apply {
            checked = isChecked()
        }

    class CustomState : BaseSavedState {
        /** Value to store whether the check-box is checked or not. */
        var checked: Boolean = false

        /** Constructor used to create the object. */
        constructor(superState: Parcelable?) : super(superState)

        private constructor(source: Parcel) : super(source) {
            checked = source.readInt() != 0
        }

        /**
         * Method overriding base class to add data that need to saved and restored.
         *
         * @param out The parcel into which data is to be persisted.
         * @param flags Any additional flags to indicate some info.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The flag is written after the base state, as 1 or 0.
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CustomState> {
                override fun createFromParcel(source: Parcel) = CustomState(source)

                override fun newArray(size: Int): Array<CustomState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /** The check state used when this view is checked. */
        val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
