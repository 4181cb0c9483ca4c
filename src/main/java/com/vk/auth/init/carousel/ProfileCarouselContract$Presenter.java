/*
 * Profile carousel presenter that handles continue clicks and per-user click and delete, each
 * given the position and the user list.
 */
package com.vk.auth.init.carousel;

import com.vk.auth.base.AuthPresenter;

import java.util.List;

public interface ProfileCarouselContract$Presenter<V extends ProfileCarouselContract$View> extends AuthPresenter<V> {
    void onContinueClick();

    void onUserClick(int position, List users);

    void onUserDeleteClick(int position, List users);
}
