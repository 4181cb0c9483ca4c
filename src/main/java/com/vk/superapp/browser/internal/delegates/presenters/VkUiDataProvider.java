/*
 * Common contract for what a VK UI screen needs before loading: the backing app or page record, a
 * URL to load, a separate link, optional headers, a mutable location fragment, and flags. Both
 * VkUiAppDataProvider and VkUiPageDataProvider implement it.
 */
package com.vk.superapp.browser.internal.delegates.presenters;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.data.UrlFragment;
import com.vk.superapp.browser.internal.delegates.data.VkUiData;

import java.util.Map;

public interface VkUiDataProvider {

    Long getDialogId();

    long getAppId();

    WebApiApplication getApp();

    UrlFragment getLocation();

    void setLocation(UrlFragment location);

    Map<String, String> getHttpHeaders();

    String getLinkToLoad();

    String getUrlToLoad();

    VkUiData getData();

    boolean isVkUi();

    boolean isHtmlGame();

    boolean getShouldAppendVkUiQueries();

    boolean isFavorite();

    int getEntryPoint();
}
