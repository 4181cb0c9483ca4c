/*
 * Builds an action event from an error-shown item on the given screen, passing true to the base
 * builder's constructor.
 */
package com.vk.stat.sak.model.builders;

import com.vk.stat.sak.scheme.SchemeStatSak;

public final class CommonApiErrorEventBuilder extends SakEventBuilder {
    public CommonApiErrorEventBuilder(SchemeStatSak.EventScreen eventScreen, SchemeStatSak.TypeErrorShownItem typeErrorShownItem) {
        super(true);
        action(eventScreen, SchemeStatSak.TypeAction.Companion.create(typeErrorShownItem));
    }
}
