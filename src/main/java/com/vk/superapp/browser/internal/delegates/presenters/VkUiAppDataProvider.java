/*
 * Supplies load parameters for a mini app described by a VkUiData.App record. Most getters read
 * straight from that record or its WebApiApplication. The only state changed after construction is
 * location, set through setLocation. getLinkToLoad reads location on every call, so a fragment set
 * later shows up in the next link built.
 */
package com.vk.superapp.browser.internal.delegates.presenters;

import com.vk.api.sdk.VKHost;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.data.UrlFragment;
import com.vk.superapp.browser.internal.delegates.data.VkUiData;

import java.util.Map;

import kotlin.text.StringsKt;

public final class VkUiAppDataProvider implements VkUiDataProvider {

    /**
     * A public, mutable field read by getLinkToLoad; may stay null if setLocation is never called.
     */
    public UrlFragment location;
    public VkUiData.App appData;

    public VkUiAppDataProvider(VkUiData.App appData) {
        this.appData = appData;
    }

    @Override
    public Long getDialogId() {
        return appData.dialogId;
    }

    @Override
    public Map<String, String> getHttpHeaders() {
        // Returns null rather than an empty map, so callers reading headers need a null check.
        return null;
    }

    @Override
    public String getUrlToLoad() {
        return appData.urlToLoad;
    }

    @Override
    public String getLinkToLoad() {
        WebApiApplication app = appData.app;
        // A zero refId adds nothing. A refId of 5 adds "_5", so appId 123 becomes a path ending in
        // app123_5.
        String refId = app.refId != 0L ? ("_" + app.refId) : "";
        String fragment = location == null ? null : location.fragment;
        // A null location, a null fragment or a whitespace-only fragment gives no suffix; the
        // fragment "x" gives "#x".
        String fragmentPart = fragment == null || StringsKt.isBlank(fragment) ? "" : "#" + fragment;
        // The host is read from VKHost.getMutableHost() on each call, so a host change affects the
        // next link built.
        return "https://" + VKHost.getMutableHost() + "/app" + app.appId + refId + fragmentPart;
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
    public long getAppId() {
        return appData.app.appId;
    }

    @Override
    public WebApiApplication getApp() {
        return appData.app;
    }

    @Override
    public VkUiData getData() {
        return appData;
    }

    @Override
    public boolean isVkUi() {
        // Always false for apps, unlike the page provider, which takes this flag from its data.
        return false;
    }

    @Override
    public boolean isHtmlGame() {
        return appData.app.isHtmlGame();
    }

    @Override
    public boolean getShouldAppendVkUiQueries() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return appData.app.isFavorite;
    }

    @Override
    public int getEntryPoint() {
        return appData.entryPoint;
    }
}
