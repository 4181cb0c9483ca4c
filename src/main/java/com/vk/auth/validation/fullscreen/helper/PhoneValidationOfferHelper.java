/*
 * Hands a pending phone-validation event to each listener in a shared static list, and resolves
 * the event itself only when that list is empty.
 */
package com.vk.auth.validation.fullscreen.helper;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhoneValidationOfferHelper {
    public static final ArrayList listeners = new ArrayList();

    public static void send(PhoneValidationPendingEvent event) {
        ArrayList arrayList = listeners;
        if (arrayList.isEmpty()) {
            event.resolve();
            return;
        }

        // Listeners are called in the order they were added.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((PhoneValidationPendingEventListener) it.next()).onEvent(event);
        }
    }
}
