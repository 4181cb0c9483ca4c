package com.vk.superapp.browser.ui.slide.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The behavior of the browser's slide-up sheet: a bottom sheet whose state (STATE_EXPANDED,
 * STATE_COLLAPSED, STATE_HIDDEN...) accessibility commands such as SheetStateCommand set directly.
 */
open class SlideBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
