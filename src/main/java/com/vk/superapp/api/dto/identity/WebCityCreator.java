/*
 * Rebuilds WebCity objects from a Serializer stream and allocates typed WebCity arrays for the
 * serialization framework.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

public final class WebCityCreator extends Serializer.Creator {
    @Override
    public WebCity createFromSerializer(Serializer serializer) {
        return new WebCity(serializer);
    }

    @Override
    public WebCity[] newArray(int size) {
        return new WebCity[size];
    }
}
