package com.vk.superapp.verification.account

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * [VkVerificationAccountFragment] is an abstract base class for account verification fragments.
 *
 * Card is displayed as bottom-sheet dialog
 */
public abstract class VkVerificationAccountFragment : BottomSheetDialogFragment()
