package com.vk.auth.modal.mvk;

import com.vk.auth.modal.base.ModalAuthContract;

/**
 * Adds nothing to ModalAuthContract$View and only names a view type.
 */
public interface MvkAuthContract$View extends ModalAuthContract.View {
}
