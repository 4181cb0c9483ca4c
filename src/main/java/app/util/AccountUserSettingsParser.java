/*
 * Gathers three unrelated callbacks in one class: a cursor step used as a store function, a JSON
 * object parser handed off to the Crashlytics report transform, and a Gson reader that unwraps
 * account user settings from a root response envelope. The static combineHash is also used by
 * ConcurrentListUtils to hash strings.
 */
package app.util;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.account.dto.AccountUserSettingsDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class AccountUserSettingsParser implements SQLiteEventStore.Function, CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {

    /**
     * Adds the seed before multiplying. For example, "a" with seed 0 and multiplier 31 gives (97 +
     * 0) * 31 = 3007. Int overflow wraps silently.
     */
    public static int combineHash(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    @Override
    public Object apply(Object obj) {
        // Moves the cursor forward one row and reports, boxed as a Boolean, whether a row was
        // there.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.$r8$lambda$xcqRtqatafHDts0kwSCvKzZoURs(jsonReader);
    }

    @Override
    public Object parseResponse(JSONObjectGsonReader jSONObjectGsonReader) {
        // Builds the parameterized type RootResponseDto<AccountUserSettingsDto> so Gson fills the
        // envelope's generic field, then returns only its response payload.
        return (AccountUserSettingsDto) ((RootResponseDto) GsonHolder.getGson().fromJson(jSONObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, AccountUserSettingsDto.class).type)).getResponse();
    }
}
