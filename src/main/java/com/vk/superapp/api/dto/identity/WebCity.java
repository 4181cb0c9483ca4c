/*
 * Holds a city record that can be written to a Serializer stream and rebuilt from one, and CREATOR
 * rebuilds it through the stream constructor. That constructor must read the fields in the same
 * order that serializeTo writes them. Equality and hashing use only the numeric id.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

public final class WebCity extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebCity> CREATOR = new WebCityCreator();

    public int id;

    public String title;

    public String area;

    public String region;

    public boolean important;

    /**
     * Two cities with the same id but different titles are equal, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        result = id == ((WebCity) o).id;
        return result;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(id);
        serializer.writeString(title);
        serializer.writeString(area);
        serializer.writeString(region);
        // The flag goes out as one byte, 1 or 0, and is read back with readBoolean.
        serializer.writeByte((byte) (important ? 1 : 0));
    }

    public WebCity() {}

    public WebCity(Serializer serial) {
        id = serial.readInt();
        title = serial.readString();
        area = serial.readString();
        region = serial.readString();
        important = serial.readBoolean();
    }

    @Override
    public String toString() {
        return title;
    }
}
