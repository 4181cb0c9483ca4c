/*
 * Folds a list's hash into a running seed as (list.hashCode() + i) * 31.
 */
package app.util;

import java.util.List;

public final class ListHasher {

    public static int computeListHash(int i, List list) {
        return NewOrderItemParser.combineHash(list, i, 31);
    }
}
