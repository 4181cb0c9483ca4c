/*
 * Groups three stateless callbacks in one class. The first lets a view handle window insets in its
 * default way. The second reads a Crashlytics binary-image JSON object into a report value. The
 * third reads an API root envelope and returns its BaseBoolIntDto response. ModalBottomSheetDialog
 * creates an instance only as its default insets listener.
 */
package com.vk.core.ui.bottomsheet

import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiResponseParser
import com.vk.core.util.JSONObjectGsonReader
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.RootResponseDto

class BottomSheetInsetsAndResponseParser : OnApplyWindowInsetsListener,
    CrashlyticsReportJsonTransform.ObjectParser, ApiResponseParser {

    /**
     * Hands the insets to v's own default handling and returns that result.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        ViewCompat.onApplyWindowInsets(v, insets)

    /**
     * Reads a single JSON object, one key at a time. Known keys fill the builder, and unknown keys
     * are skipped, so extra fields do not break the read. build() runs only after endObject has
     * consumed the closing brace.
     */
    override fun parse(reader: JsonReader): Any {
        val builder = AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    // A null string stops the parse with "Null name" instead of storing null in
                    // the builder.
                    val name = reader.nextString() ?: throw NullPointerException("Null name")
                    builder.name = name
                }
                "size" -> builder.size = reader.nextLong()
                "uuid" -> {
                    // The uuid arrives as base64 without line wraps. It is decoded to bytes and
                    // then read as UTF-8 text.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    builder.uuid = String(bytes, CrashlyticsReport.UTF_8)
                }
                "baseAddress" -> builder.baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    /**
     * Generic types are erased at runtime, so the parameterized RootResponseDto<BaseBoolIntDto>
     * type is built explicitly for Gson. Only the envelope's response field is returned.
     */
    override fun parseResponse(reader: JSONObjectGsonReader): Any =
        GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(
            reader,
            TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
        ).response
}
