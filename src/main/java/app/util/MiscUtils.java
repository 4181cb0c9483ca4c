/*
 * Small utilities for closing a resource without hiding an earlier exception, writing a boxed
 * float with a presence flag to a Parcel, and mapping primitive Class objects to their wrapper
 * classes.
 */
package app.util;

import android.os.Parcel;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public final class MiscUtils {

    /**
     * A null closeable does nothing. With no pending exception, a failure from close propagates.
     * Otherwise the close failure is added as suppressed to th, so the original exception stays
     * primary.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from closing escapes unchanged, checked ones included, because rethrow
            // hides its type from the compiler.
            throw rethrow(thrown);
        }
    }

    public static void writeNullableFloat(Parcel parcel, Float f) {
        parcel.writeInt(1);
        parcel.writeFloat(f.floatValue());
    }

    /**
     * Maps each of the nine primitive TYPE classes to its wrapper, so int.class gives
     * Integer.class. Any other class, including the wrappers themselves, comes back unchanged.
     */
    public static Class wrap(Class cls) {
        if (cls == Integer.TYPE) {
            return Integer.class;
        }
        if (cls == Float.TYPE) {
            return Float.class;
        }
        if (cls == Byte.TYPE) {
            return Byte.class;
        }
        if (cls == Double.TYPE) {
            return Double.class;
        }
        if (cls == Long.TYPE) {
            return Long.class;
        }
        if (cls == Character.TYPE) {
            return Character.class;
        }
        if (cls == Boolean.TYPE) {
            return Boolean.class;
        }
        if (cls == Short.TYPE) {
            return Short.class;
        }
        return cls == Void.TYPE ? Void.class : cls;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
