package com.vk.permission

/**
 * The arguments of [GdprRationaleDialogFragmentCompat]; the button listener reads the request code and the
 * permissions to request.
 */
internal class GdprRationaleDialogFragmentArgs(
    rationale: String,
    positiveButtonText: String,
    negativeButtonText: String,
    val requestCode: Int,
    val permissions: Array<String>,
    theme: Int?
)
