/*
 * Bundles three independent parsing callbacks in one class: a cursor reader for SQLiteEventStore
 * queries, a Crashlytics process-details JSON reader, and a Gson-based reader for API responses
 * whose body is a BaseOkResponseDto. None of the methods keeps state, so they can be called in any
 * order.
 */
package com.vk.superapp.api.generated.account;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.base.dto.BaseOkResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.io.IOException;

public final class AccountBaseOkParser implements SQLiteEventStore.Function, CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {
    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        // Reads only the next row, taking column 0 as a long; a cursor with no further rows yields
        // null rather than a number.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        return CrashlyticsReportJsonTransform.parseProcessDetails(jsonReader);
    }

    @Override // com.vk.common.api.generated.ApiResponseParser
    public final Object parseResponse(JSONObjectGsonReader jsonObjectGsonReader) {
        // Builds the generic type RootResponseDto<BaseOkResponseDto> at run time so Gson can fill
        // the typed payload, then unwraps the envelope and returns only its response part.
        return ((RootResponseDto) GsonHolder.getGson().fromJson(jsonObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, BaseOkResponseDto.class).getType())).getResponse();
    }
}
