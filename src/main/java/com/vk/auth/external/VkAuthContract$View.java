/*
 * Auth view that shows error toasts and wraps any Single with progress handling, keeping its
 * element type.
 */
package com.vk.auth.external;

import com.vk.auth.base.CommonApiErrorView;

import io.reactivex.rxjava3.core.Single;

public interface VkAuthContract$View extends CommonApiErrorView {
    void showErrorToast(String message);

    <T> Single<T> wrapProgress(Single<T> single);
}
