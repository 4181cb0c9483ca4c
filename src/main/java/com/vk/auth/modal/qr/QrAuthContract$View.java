/*
 * View contract for the QR auth modal, adding nothing to the base modal view.
 */
package com.vk.auth.modal.qr;

import com.vk.auth.modal.base.ModalAuthContract;

public interface QrAuthContract$View extends ModalAuthContract.View {
}
