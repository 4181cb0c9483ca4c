/*
 * Adds back-press, start, stop and view creation and destruction callbacks to the base presenter
 * contract.
 */
package com.vk.superapp.core.ui.mvp;

public interface BaseScreenContract$Presenter extends BaseContract$Presenter {

    void onBackPressed();

    void onDestroyView();

    void onStart();

    void onStop();

    void onViewCreated();
}
