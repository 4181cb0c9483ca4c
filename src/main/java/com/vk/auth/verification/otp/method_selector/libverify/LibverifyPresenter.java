/*
 * Presenter contract for the libverify check screen, bound to LibverifyView.
 */
package com.vk.auth.verification.otp.method_selector.libverify;

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract$CheckPresenter;

public interface LibverifyPresenter extends CheckMethodSelectorContract$CheckPresenter<LibverifyView> {
}
