package com.vk.auth.verification.email;

import com.vk.auth.verification.base.CheckContract$CheckPresenter;

/**
 * Binds the base check presenter to the email check view.
 */
public interface EmailCheckContract$EmailCheckPresenter extends CheckContract$CheckPresenter<EmailCheckContract$EmailCheckView> {
}
