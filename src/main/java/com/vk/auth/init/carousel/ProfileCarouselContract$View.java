/*
 * Login view for the profile carousel: it shows or selects a user at a position within a list and
 * updates a single UserItem.
 */
package com.vk.auth.init.carousel;

import com.vk.auth.base.LoginView;
import com.vk.superapp.api.dto.auth.UserItem;

import java.util.List;

public interface ProfileCarouselContract$View extends LoginView {
    void selectUser(int position, List users);

    void showUsers(int position, List users);

    void updateUser(UserItem userItem);
}
