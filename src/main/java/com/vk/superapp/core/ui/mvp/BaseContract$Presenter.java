/*
 * Declares the three pause, resume and destroy callbacks every presenter implements.
 */
package com.vk.superapp.core.ui.mvp;

public interface BaseContract$Presenter {

    void onDestroy();

    void onPause();

    void onResume();
}
