/*
 * Takes the account list from the auth sync manager and builds one credentials object per account.
 * It installs that set twice: first as user-id pairs in the SDK, then as a plain list in the
 * superapp API manager. It also parses an OK reply through the shared Gson instance.
 */
package com.vk.superapp.api.generated.settings;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseOkResponseDto;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCredentials;
import com.vk.api.sdk.VKApiManager;
import com.vk.auth.accountmanager.AccountManagerData;
import com.vk.auth.accountmanager.VkAuthSyncManager;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IterablesKt;

public final class SettingsCredentialsSync implements VkAuthSyncManager.SyncWithInternalAction, ApiResponseParser<BaseOkResponseDto> {
  // Pushes the credentials of the synced accounts to the SDK and to the superapp API manager.
  @Override
  public final void invoke(final List<AccountManagerData> accounts) {
    // The size hint is the collection's size, or 10 if the argument is not a collection; it only
    // presizes the buffer.
    List<Pair<UserId, VKApiCredentials>> prepared = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(accounts, 10));
    for (AccountManagerData account : accounts) {
      UserId id = account.userId;
      // The argument order is fixed: expiry in seconds, creation time in milliseconds, user id,
      // token, secret.
      VKApiCredentials creds = new VKApiCredentials(account.expiresInSec, account.createdMs, account.userId, account.accessToken, account.secret);
      prepared.add(new Pair<>(id, creds));
    }
    VK.setCredentials(prepared);
    VKApiManager apiManager = SuperappApiCore.getApiManager();
    // Credentials come from the pairs built above, so both targets get the same objects in the
    // same order. An empty account list gives both targets an empty list.
    List<VKApiCredentials> credentials = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(prepared, 10));
    for (Pair<UserId, VKApiCredentials> pair : prepared) {
      credentials.add(pair.getSecond());
    }
    apiManager.setCredentials(credentials);
  }

  @Override
  public final BaseOkResponseDto parseResponse(JSONObjectGsonReader reader) {
    // Unwraps the root object and returns its response field.
    RootResponseDto<BaseOkResponseDto> rootResponse = GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseOkResponseDto.class).getType());
    BaseOkResponseDto response = rootResponse.getResponse();
    return response;
  }
}
