/*
 * Parses a Crashlytics thread JSON object, holding a name, an importance and a list of frames,
 * into the report's thread model, and separately decodes an API response typed as
 * AccountGetTogglesResponseDto. The streaming parser reads keys in any order into local variables
 * and skips unknown ones. It then checks that all three fields were seen before it constructs the
 * thread.
 */
package com.vk.superapp.api.generated.account;

import android.util.JsonReader;

import androidx.compose.ui.tooling.ComposableInvoker$$ExternalSyntheticOutline0;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder$1;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.account.dto.AccountGetTogglesResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;
import com.vk.superapp.logs.SuperappDebugSettingsFragmentFrameParser;

import java.io.IOException;
import java.util.List;

public final class AccountTogglesParser implements CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {
    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        JsonDataEncoderBuilder$1 encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
        jsonReader.beginObject();
        String name = null;
        // Importance is a boxed Integer so that null can mark a field never read, unlike an int,
        // which would default to 0.
        Integer importance = null;
        List frames = null;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "frames":
                    // Each array element is handed to a SuperappDebugSettingsFragmentFrameParser,
                    // and the collected list becomes the thread's frames.
                    frames = CrashlyticsReportJsonTransform.parseArray(jsonReader, new SuperappDebugSettingsFragmentFrameParser());
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    continue;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    importance = jsonReader.nextInt();
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // Each missing field adds a leading space and its name, so with name and frames absent but
        // importance present the message is Missing required properties: name frames.
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = ComposableInvoker$$ExternalSyntheticOutline0.m(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Unboxing importance is reached only after the check above, so it cannot be null here.
        return new AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread(name, importance.intValue(), frames);
    }

    @Override // com.vk.common.api.generated.ApiResponseParser
    public final Object parseResponse(JSONObjectGsonReader jsonObjectGsonReader) {
        // Gson fills RootResponseDto<AccountGetTogglesResponseDto> from the reader, and only the
        // unwrapped response is handed back to the caller.
        return ((RootResponseDto) GsonHolder.getGson().fromJson(jsonObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, AccountGetTogglesResponseDto.class).getType())).getResponse();
    }
}
