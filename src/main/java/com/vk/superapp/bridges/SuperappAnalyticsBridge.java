/*
 * Defines the analytics contract an implementation fulfils: setup, an asynchronous tracker id
 * lookup, and tracking of logins, registrations, mini app activity, menu and dialog actions and
 * notification popups. Four nested enums name the actions, and three of them are parameter types
 * of tracking methods.
 */
package com.vk.superapp.bridges;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface SuperappAnalyticsBridge {

    public enum ActionGamesNotificationsPopup {
        SHOWED,
        CLOSED_BY_SWIPE,
        CLOSED_BY_TIMEOUT,
        SETTINGS_OPENED
    }

    /**
     * Shares some constant names with ActionMenuClick, such as SHARE and COPY, but the two are
     * separate types and cannot be passed in place of each other.
     */
    public enum ActionMenuCloseCause {
        SHARE,
        REMOVE_FROM_FAVORITES,
        COPY,
        ADD_TO_HOME_SCREEN,
        ALL_APPS,
        ABOUT_SCREEN,
        REPORT,
        CLEAR_CACHE,
        DELETE,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
        FAVE_ADD,
        FAVE_REMOVE,
        PIP_MODE
    }

    public enum ActionMenuClick {
        SHARE,
        COPY,
        ADD_TO_HOME_SCREEN,
        ADD_TO_FAVORITES,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
        ENABLE_BADGES,
        DISABLE_BADGES,
        SHOW_DEBUG_MENU,
        HIDE_DEBUG_MENU,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
        PIP
    }

    public enum DialogActionClick {
        RECOMMENDATION_MODAL_RECOMMEND,
        RECOMMENDATION_MODAL_CANCEL
    }

    /**
     * Returns a Single, so the id arrives later as one value or an error rather than being
     * returned directly.
     */
    Single<String> getTrackerId(Context context);

    void initialize(Application application);

    void trackDialogActionClick(DialogActionClick dialogActionClick);

    void trackEvent(String str);

    /**
     * This overload takes a LinkedHashMap, which keeps insertion order, whereas trackMiniAppEvent
     * takes a plain HashMap with no order guarantee.
     */
    void trackEvent(String str, LinkedHashMap linkedHashMap);

    void trackExceptionOrFail(Exception exc);

    void trackLogin(UserId userId);

    void trackMiniAppClose(long j, UserId userId);

    void trackMiniAppEvent(long j, UserId userId, String str, String str2, HashMap hashMap);

    void trackMiniAppLogin(long j, UserId userId, String str);

    void trackMiniAppOpen(long j, UserId userId, String str);

    void trackMiniAppRegistration(long j, UserId userId, String str);

    void trackNewMenuClick(ActionMenuClick actionMenuClick);

    void trackNewMenuClose();

    void trackNewMenuOpen();

    void trackNotificationsPopup(ActionGamesNotificationsPopup actionGamesNotificationsPopup);

    void trackRegistration(UserId userId);

    void updateParams(Bundle bundle);
}
