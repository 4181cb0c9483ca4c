/*
 * A menu that is shown with a context and dismissed, plus setters for its flags and filter list.
 */
package com.vk.superapp.browser.ui.menu;

import android.content.Context;

import java.util.List;

public interface VkBrowserMenu {

    void show(Context context);

    void dismiss();

    void setAddedToProfile(boolean isAddedToProfile);

    /**
     * Takes a boxed Boolean, unlike setFavorite, so null can be passed.
     */
    void setInFave(Boolean isInFave);

    void setRecommended(Boolean isRecommended);

    void setBadgesAllowed(Boolean isBadgesAllowed);

    void setFavorite(boolean isFavorite);

    void setNotificationsAllowed(boolean isNotificationsAllowed);

    void setFilters(List<String> filters);
}
