/*
 * Contract for a source of silent-auth entries that also inherits sendExtendedHash. Its blocking
 * getSilentAuthInfos is annotated for worker threads, and app id and API version are set through
 * setters.
 */
package com.vk.silentauth.client;

import androidx.annotation.WorkerThread;

import com.vk.silentauth.SilentAuthInfo;

import java.util.List;

public interface SilentAuthInfoProvider extends AccessTokenExtender {
    boolean canUsersExist();

    long getDefaultTimeout();

    VkSilentAuthServicesProvider getServicesProvider();

    @WorkerThread
    List<SilentAuthInfo> getSilentAuthInfos(long timeout);

    void onCancelSilentAuth();

    void setApiVersion(String apiVersion);

    void setAppId(int appId);
}
