/*
 * Serves two unrelated roles that share no state. As a Transformer it turns a CrashlyticsReport
 * into UTF-8 JSON bytes. As an ApiResponseParser it unwraps a BaseOkResponseDto from a
 * RootResponseDto reply.
 */
package com.vk.superapp.api.generated.apps;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseOkResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.nio.charset.Charset;

public final class AppsBaseOkResponseParser implements Transformer, ApiResponseParser {
    @Override
    public final Object apply(Object input) {
        // The cast throws ClassCastException if the input is not a CrashlyticsReport.
        CrashlyticsReport report = (CrashlyticsReport) input;
        // The library encoder gives a JSON string, and encoding that string as UTF-8 gives the
        // byte array this method returns.
        return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
    }
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // Unwraps the envelope the same way as the other parsers, with BaseOkResponseDto as the
        // generic argument of RootResponseDto.
        return (BaseOkResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, BaseOkResponseDto.class).getType())).getResponse();
    }
}
