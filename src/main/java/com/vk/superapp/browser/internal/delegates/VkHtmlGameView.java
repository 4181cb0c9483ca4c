/*
 * Declares the view contract for an HTML game screen. It adds leaderboard, invite, request and
 * installed-game calls to VkUiView, and its Presenter narrows getView to this interface.
 */
package com.vk.superapp.browser.internal.delegates;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebApiApplication;

public interface VkHtmlGameView extends VkUiView {

    interface Presenter extends VkUiView.Presenter {
        VkHtmlGameView getView();
    }

    void showLeaderBoard(WebApiApplication app, int scoreId, int score);

    void showInviteBox(WebApiApplication app, String currentUserName);

    void showRequestBox(UserId inviterId, String inviterName, String text);

    void checkAndShowInviteFriendDialog(UserId id, String text);

    void onGameInstalled(WebApiApplication app);
}
