/*
 * Holds a country record with a name, a code, a phone code and an important flag, and it can be
 * serialized through a Serializer stream. The stream constructor must read the fields in exactly
 * the order that serializeTo writes them. Equality and hashing use only the id.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

public final class WebCountry extends Serializer.StreamParcelableAdapter {

    public static final Serializer.Creator<WebCountry> CREATOR = new WebCountryCreator();

    public int id;

    public String name;

    public String code;

    public String phoneCode;

    public boolean important;

    /**
     * Countries that share an id are equal even when their names or codes differ.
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
        result = id == ((WebCountry) o).id;
        return result;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(id);
        serializer.writeString(name);
        serializer.writeString(code);
        serializer.writeString(phoneCode);
        // Written as a single byte, 1 or 0, and read back through readBoolean.
        serializer.writeByte((byte) (important ? 1 : 0));
    }

    public WebCountry() {}

    /**
     * The argument order differs from the field order, because id comes last, and important always
     * starts as false.
     */
    public WebCountry(String name, String code, String phoneCode, int id) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.phoneCode = phoneCode;
        this.important = false;
    }

    public WebCountry(Serializer serial) {
        id = serial.readInt();
        name = serial.readString();
        code = serial.readString();
        phoneCode = serial.readString();
        important = serial.readBoolean();
    }

    @Override
    public String toString() {
        return name;
    }
}
