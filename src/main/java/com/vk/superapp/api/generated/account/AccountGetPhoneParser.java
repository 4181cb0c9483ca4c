/*
 * Pairs a Crashlytics JSON object parser, which hands the reader straight to a
 * CrashlyticsReportJsonTransform helper, with an API response parser for
 * AccountGetPhoneResponseDto.
 */
package com.vk.superapp.api.generated.account;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.account.dto.AccountGetPhoneResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AccountGetPhoneParser implements CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {
    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        // All reading and error handling happen in the helper; this method adds nothing and
        // returns whatever object the helper builds.
        return CrashlyticsReportJsonTransform.$r8$lambda$xcqRtqatafHDts0kwSCvKzZoURs(jsonReader);
    }

    @Override // com.vk.common.api.generated.ApiResponseParser
    public final Object parseResponse(JSONObjectGsonReader jsonObjectGsonReader) {
        // Gson decodes the whole RootResponseDto envelope with the phone DTO as its type argument,
        // and only the inner response is returned.
        return ((RootResponseDto) GsonHolder.getGson().fromJson(jsonObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, AccountGetPhoneResponseDto.class).getType())).getResponse();
    }
}
