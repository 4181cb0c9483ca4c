/*
 * Collects unrelated helpers: two static converters from small int codes to names, and
 * implementations of three single-method callback interfaces. apply joins blob rows from a
 * database cursor into one byte array. parse builds a build id mapping from a JSON object.
 * parseResponse decodes a Gson root response that wraps an email response and returns only the
 * inner value. The methods share no instance state, so one object can serve as any of the three
 * callback types.
 */
package com.vk.superapp.sessionmanagment.api.domain;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.account.dto.AccountGetEmailResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.io.IOException;
import java.util.ArrayList;

public final class UserState$EnumUnboxingLocalUtility implements SQLiteEventStore.Function, CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {
    /**
     * Maps codes 1, 2 and 3 to their names. Any other code, such as 0 or 4, yields the four-letter
     * string "null", not a null reference.
     */
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "IM_CHAT_MARUSIA";
        }
        if (i == 3) {
            return "IM_CHAT";
        }
        return "null";
    }

    /**
     * Follows the same pattern for status codes: 2 gives "BLOCKED", while an out-of-range value
     * such as 7 gives the string "null".
     */
    public static String stringValueOfStatus(int i) {
        if (i == 1) {
            return "NORMAL";
        }
        if (i == 2) {
            return "BLOCKED";
        }
        if (i == 3) {
            return "DEACTIVATED";
        }
        return "null";
    }

    // Concatenates the first-column blobs of all cursor rows into one array.
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList<byte[]> blobs = new ArrayList<>();
        int totalLength = 0;
        // The first pass collects each blob and sums their lengths so the result is allocated
        // once. For example, blobs of 3 and 5 bytes give an 8-byte array. A null blob would throw
        // NullPointerException at blob.length.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }
        // With no rows, totalLength stays 0 and an empty array is returned, not null.
        byte[] result = new byte[totalLength];
        int offset = 0;
        // The second pass copies each blob at the running offset, keeping cursor order. In the
        // example above, the 5-byte blob lands at offset 3.
        for (int index = 0; index < blobs.size(); index++) {
            byte[] blob = blobs.get(index);
            System.arraycopy(blob, 0, result, offset, blob.length);
            offset += blob.length;
        }
        return result;
    }

    // Reads a build id mapping object; all three properties are required.
    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // The reader must be positioned at the start of an object.
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Unknown property names are skipped, and a repeated name overwrites the earlier value.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        // The object is closed before validation, so the reader has already consumed it even when
        // the check below throws.
        jsonReader.endObject();
        // Builds a space-separated list of absent properties. If libraryName and buildId were both
        // absent, the message reads "Missing required properties: libraryName buildId".
        String missing;
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = missing.concat(" buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(arch, libraryName, buildId);
    }

    @Override
    public Object parseResponse(JSONObjectGsonReader jSONObjectGsonReader) {
        // Decodes a RootResponseDto parameterized with AccountGetEmailResponseDto through the
        // shared Gson instance and returns only its inner response. The parameterized TypeToken
        // lets Gson build the inner DTO type rather than a generic map.
        return ((RootResponseDto) GsonHolder.getGson().fromJson(jSONObjectGsonReader,
                TypeToken.getParameterized(RootResponseDto.class, AccountGetEmailResponseDto.class).getType())).getResponse();
    }
}
