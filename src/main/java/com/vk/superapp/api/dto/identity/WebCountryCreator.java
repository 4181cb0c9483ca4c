/*
 * Rebuilds WebCountry objects from a Serializer stream and allocates typed WebCountry arrays for
 * the serialization framework.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

public final class WebCountryCreator extends Serializer.Creator {
    @Override
    public WebCountry createFromSerializer(Serializer serializer) {
        return new WebCountry(serializer);
    }

    @Override
    public WebCountry[] newArray(int size) {
        return new WebCountry[size];
    }
}
