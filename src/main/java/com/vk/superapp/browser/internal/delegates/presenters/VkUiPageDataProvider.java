/*
 * Supplies load parameters for a web page described by a VkUiData.Page instead of an app record.
 * The URL, headers, app id and VK UI flags come directly from the page record. location is the
 * only field changed after construction. Having no WebApiApplication, it returns null for the app
 * and the dialog id, and false for favourite and HTML game.
 */
package com.vk.superapp.browser.internal.delegates.presenters;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.data.UrlFragment;
import com.vk.superapp.browser.internal.delegates.data.VkUiData;

import java.util.Map;

public final class VkUiPageDataProvider implements VkUiDataProvider {

    public final VkUiData.Page pageData;
    public UrlFragment location;
    public final int entryPoint;

    public VkUiPageDataProvider(VkUiData.Page pageData) {
        this.pageData = pageData;
        // Every page reports entry point 1; no constructor argument changes it.
        this.entryPoint = 1;
    }

    @Override
    public Long getDialogId() {
        return null;
    }

    @Override
    public UrlFragment getLocation() {
        return location;
    }

    @Override
    public void setLocation(UrlFragment location) {
        this.location = location;
    }

    @Override
    public String getUrlToLoad() {
        return pageData.url;
    }

    @Override
    public int getEntryPoint() {
        return entryPoint;
    }

    @Override
    public Map<String, String> getHttpHeaders() {
        // Passed through as stored, so this may be null if the page record holds none.
        return pageData.httpHeaders;
    }

    @Override
    public String getLinkToLoad() {
        String url = pageData.url;
        // Unlike getUrlToLoad, this never returns null: a null page url becomes an empty string.
        return url != null ? url : "";
    }

    @Override
    public long getAppId() {
        return pageData.appId;
    }

    @Override
    public WebApiApplication getApp() {
        // Callers that mix both providers must handle a null app here.
        return null;
    }

    @Override
    public VkUiData getData() {
        return pageData;
    }

    @Override
    public boolean isVkUi() {
        return pageData.vkUi;
    }

    @Override
    public boolean isHtmlGame() {
        return false;
    }

    @Override
    public boolean getShouldAppendVkUiQueries() {
        return pageData.shouldAppendVkUiQueries;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
