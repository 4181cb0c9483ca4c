/*
 * Libverify presenter bound to the libverify view, declaring no extra methods.
 */
package com.vk.auth.verification.libverify;

import com.vk.auth.verification.base.CheckContract;

public interface LibverifyCheckContract$LibverifyPresenter extends CheckContract.CheckPresenter<LibverifyCheckContract$LibverifyView> {
}
