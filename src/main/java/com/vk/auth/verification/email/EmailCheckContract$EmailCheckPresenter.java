/*
 * Email-check presenter bound to the email-check view, with no methods of its own.
 */
package com.vk.auth.verification.email;

import com.vk.auth.verification.base.CheckContract;

public interface EmailCheckContract$EmailCheckPresenter extends CheckContract.CheckPresenter<EmailCheckContract$EmailCheckView> {
}
