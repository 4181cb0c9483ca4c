package com.vk.auth.commonerror.delegate

import android.content.Context

/**
 * The common error view delegate screens give the error handler: the strategies show their
 * alerts (and fullscreen errors) over [context].
 */
open class DefaultCommonApiErrorViewDelegate(val context: Context) : CommonApiErrorViewDelegate
