/*
 * Turns an API failure into a banned-user auth exception when the error carries ban details. The
 * static helper accepts only execution exceptions. It takes ban info from the error itself, or
 * else from the first nested execute error that has some. It then parses that info into BanInfo
 * and returns null when there is no ban info or when its text is null or blank.
 */
package com.vk.superapp.api.internal.oauthrequests;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.ApiCommand;
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData;
import com.vk.superapp.api.exceptions.AuthException;
import com.vk.superapp.core.api.models.BanInfo;

import java.util.Iterator;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class ExchangeLoginDataApiCommand extends ApiCommand<VkAuthExchangeLoginData> {
    public static AuthException.BannedUserException toBannedUserException(Throwable th) {
        JSONObject optObject;
        if (!(th instanceof VKApiExecutionException)) {
            return null;
        }

        VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
        JSONObject userBanInfo = vKApiExecutionException.getUserBanInfo();
        if (userBanInfo == null) {
            // Fall back to the first nested execute error that carries ban info
            Iterable<VKApiExecutionException> iterable = vKApiExecutionException.executeErrors;
            optObject = null;
            if (iterable != null) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // If no nested error has ban info, the loop ends with optObject null from the
                    // last call.
                    optObject = ((VKApiExecutionException) it.next()).getUserBanInfo();
                    if (optObject != null) {
                        break;
                    }
                }
            }
        } else {
            optObject = userBanInfo;
        }
        // Null here means neither the top-level error nor any nested one carried ban info.
        if (optObject == null) {
            return null;
        }

        BanInfo parseFromResponse = BanInfo.Companion.parse(optObject);
        String str = parseFromResponse.text;
        // A ban without readable text is not reported: null or whitespace-only text makes the
        // result null.
        if (str == null ? true : StringsKt.isBlank(str)) {
            parseFromResponse = null;
        }
        return parseFromResponse == null ? null : new AuthException.BannedUserException(parseFromResponse);
    }
}
