/*
 * Converts an a_2 model to protobuf-nano bytes by passing it through c_2.a, and converts bytes
 * back by parsing them into an f message and passing that through c_2.a.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.data.Converter;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

public final class b_2 implements Converter<a_2, byte[]> {
    private final c_2 a = new c_2();

    @Override
    public final byte[] fromModel(a_2 model) {
        return MessageNano.toByteArray(c_2.a(model));
    }

    @Override
    public final a_2 toModel(byte[] value) {
        try {
            // Parsing starts from a fresh f, so its repeated field begins empty; an IOException
            // from a malformed buffer is passed on unchecked by sneakyThrow.
            return c_2.a(MessageNano.mergeFrom(new f(), value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the parse failure unchanged without declaring the checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
