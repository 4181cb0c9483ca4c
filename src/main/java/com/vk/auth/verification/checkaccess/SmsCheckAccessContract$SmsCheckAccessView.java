/*
 * SMS access-check view: the shared check view plus a success callback.
 */
package com.vk.auth.verification.checkaccess;

import com.vk.auth.verification.base.CheckContract;

public interface SmsCheckAccessContract$SmsCheckAccessView extends CheckContract.CheckView {
    void onSuccess();
}
