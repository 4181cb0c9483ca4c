/*
 * Presenter contract for SMS access checks, bound to that view; it declares no extra methods.
 */
package com.vk.auth.verification.checkaccess;

import com.vk.auth.verification.base.CheckContract;

public interface SmsCheckAccessContract$SmsCheckPresenter extends CheckContract.CheckPresenter<SmsCheckAccessContract$SmsCheckAccessView> {
}
