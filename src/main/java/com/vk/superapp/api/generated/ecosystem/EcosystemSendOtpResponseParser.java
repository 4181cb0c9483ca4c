/*
 * Reads a RootResponseDto<EcosystemSendOtpResponseDto> with Gson and returns the inner payload.
 * EcosystemSendOtpAltResponseParser runs the same steps for the same type.
 */
package com.vk.superapp.api.generated.ecosystem;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.ecosystem.dto.EcosystemSendOtpResponseDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

public final class EcosystemSendOtpResponseParser implements ApiResponseParser {
    @Override
    public Object parseResponse(JSONObjectGsonReader reader) {
        // getParameterized supplies the generic argument that erasure loses, so Gson builds the
        // payload as an EcosystemSendOtpResponseDto and the cast succeeds.
        return (EcosystemSendOtpResponseDto) ((RootResponseDto) GsonHolder.getGson().fromJson(reader, TypeToken.getParameterized(RootResponseDto.class, EcosystemSendOtpResponseDto.class).getType())).getResponse();
    }
}
