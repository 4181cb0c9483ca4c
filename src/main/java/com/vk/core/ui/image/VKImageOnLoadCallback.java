/*
 * Reports the outcome of a load: onSuccess, or onFailure with its Throwable cause.
 */
package com.vk.core.ui.image;

public interface VKImageOnLoadCallback {

    void onFailure(Throwable throwable);

    void onSuccess();

}
