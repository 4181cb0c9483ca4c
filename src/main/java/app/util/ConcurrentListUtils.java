/*
 * Helpers for a slot that holds either a Segment or the CLOSED marker, plus a string step for a
 * running hash with multiplier 31.
 */
package app.util;

import kotlinx.coroutines.internal.ConcurrentLinkedListKt;
import kotlinx.coroutines.internal.Segment;

public final class ConcurrentListUtils {

    public static boolean sessionEnabled;

    /**
     * Casts any value other than CLOSED to Segment. Callers should test isClosed_impl first to
     * avoid the IllegalStateException.
     */
    public static final Segment getSegment_impl(Object obj) {
        if (obj != ConcurrentLinkedListKt.CLOSED) {
            return (Segment) obj;
        }
        throw new IllegalStateException("Does not contain segment".toString());
    }

    public static final boolean isClosed_impl(Object obj) {
        return obj == ConcurrentLinkedListKt.CLOSED;
    }

    public static int computeStringHash(int i, String str) {
        return AccountUserSettingsParser.combineHash(str, i, 31);
    }
}
