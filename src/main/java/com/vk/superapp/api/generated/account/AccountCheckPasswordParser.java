/*
 * Parses a Crashlytics rollout-assignment JSON object into its report model with a streaming
 * JsonReader, and separately decodes an API response whose payload is an
 * AccountCheckPasswordResponseDto. The streaming parser walks the object key by key, filling a
 * builder for top-level fields and descending once into the nested rolloutVariant object, which it
 * validates itself before building the variant. Unknown keys at either level are skipped, so extra
 * fields in the input do not stop parsing.
 */
package com.vk.superapp.api.generated.account;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder$1;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.account.dto.AccountCheckPasswordResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.io.IOException;

public final class AccountCheckPasswordParser implements CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {
    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        JsonDataEncoderBuilder$1 encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
        AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment.Builder builder = new AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment.Builder();
        // The reader must be positioned at the start of an object; the matching endObject at the
        // end leaves it just past that object for the caller.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // A key that appears twice overwrites the earlier value, since each case assigns
            // without checking what is already there.
            switch (key) {
                case "parameterKey": {
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = parameterKey;
                    continue;
                }
                case "templateVersion":
                    // A value that is not a number the reader can turn into a long fails inside
                    // the reader and stops parsing.
                    builder.templateVersion = jsonReader.nextLong();
                    continue;
                case "rolloutVariant": {
                    jsonReader.beginObject();
                    // Both ids start null so the check after the loop can tell which ones never
                    // appeared.
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        String variantKey = jsonReader.nextName();
                        if (!variantKey.equals("variantId")) {
                            if (!variantKey.equals("rolloutId")) {
                                // Keys other than variantId and rolloutId are skipped together
                                // with their values, keeping the reader aligned on the next name.
                                jsonReader.skipValue();
                                continue;
                            }
                            rolloutId = jsonReader.nextString();
                            if (rolloutId == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                            continue;
                        }
                        variantId = jsonReader.nextString();
                        if (variantId == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    }
                    jsonReader.endObject();
                    // Each missing id adds a leading space and its name, so with both absent the
                    // message reads Missing required properties: rolloutId variantId.
                    String missing;
                    if (rolloutId == null) {
                        missing = " rolloutId";
                    } else {
                        missing = "";
                    }
                    if (variantId == null) {
                        missing = missing.concat(" variantId");
                    }
                    if (!missing.isEmpty()) {
                        throw new IllegalStateException("Missing required properties:".concat(missing));
                    }
                    // Reached only when both ids were found, so the variant is built from two
                    // non-null strings.
                    builder.rolloutVariant = new AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant(rolloutId, variantId);
                    continue;
                }
                case "parameterValue": {
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = parameterValue;
                    continue;
                }
                default:
                    // Unrecognized top-level keys are discarded the same way as inside
                    // rolloutVariant.
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // This method checks presence only for the two variant ids; whatever build requires of the
        // top-level fields is enforced there.
        return builder.build();
    }

    @Override // com.vk.common.api.generated.ApiResponseParser
    public final Object parseResponse(JSONObjectGsonReader jsonObjectGsonReader) {
        // Same envelope unwrapping as the other API response parsers, here typed
        // RootResponseDto<AccountCheckPasswordResponseDto>, returning just the inner response.
        return ((RootResponseDto) GsonHolder.getGson().fromJson(jsonObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, AccountCheckPasswordResponseDto.class).getType())).getResponse();
    }
}
