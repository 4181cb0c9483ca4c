/*
 * Stores elements as weak references, so this list alone keeps none of them from being garbage
 * collected.
 */
package com.vk.superapp.core.utils.collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakStack<T> {

    public final ArrayList<WeakReference<T>> references = new ArrayList<>();
}
