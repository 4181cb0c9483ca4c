/*
 * Parses an API response whose envelope holds a new goods order item, and supplies the list form
 * of the seed-then-multiply hash step used by ListHasher.
 */
package app.util;

import com.google.gson.reflect.TypeToken;
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto;
import com.vk.common.api.generated.ApiResponseParser;
import com.vk.core.util.JSONObjectGsonReader;
import com.vk.superapp.api.generated.GsonHolder;
import com.vk.superapp.api.generated.RootResponseDto;

import java.util.List;

public final class NewOrderItemParser implements ApiResponseParser {

    /**
     * An empty list hashes to 1, so seed 0 with multiplier 31 gives (1 + 0) * 31 = 31.
     */
    public static int combineHash(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    @Override
    public Object parseResponse(JSONObjectGsonReader jSONObjectGsonReader) {
        return (GoodsOrdersNewOrderItemDto) ((RootResponseDto) GsonHolder.getGson().fromJson(jSONObjectGsonReader, TypeToken.getParameterized(RootResponseDto.class, GoodsOrdersNewOrderItemDto.class).type)).getResponse();
    }
}
