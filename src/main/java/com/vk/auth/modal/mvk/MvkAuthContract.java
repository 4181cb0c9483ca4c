/*
 * Contract of the modal auth screen; its view adds no calls to the base modal view.
 */
package com.vk.auth.modal.mvk;

import com.vk.auth.modal.base.ModalAuthContract;

public final class MvkAuthContract {
    public interface View extends ModalAuthContract.View {
    }
}
