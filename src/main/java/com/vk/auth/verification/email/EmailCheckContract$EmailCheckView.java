/*
 * Email-check view that adds nothing to the shared check view.
 */
package com.vk.auth.verification.email;

import com.vk.auth.verification.base.CheckContract;

public interface EmailCheckContract$EmailCheckView extends CheckContract.CheckView {
}
