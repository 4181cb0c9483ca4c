/*
 * Builds an action event from a debug-stats item on the fixed NOWHERE screen, passing false to the
 * base builder.
 */
package com.vk.stat.sak.model.builders;

import com.vk.stat.sak.scheme.SchemeStatSak;

public final class DebugStatsEventBuilder extends SakEventBuilder {
    public DebugStatsEventBuilder(SchemeStatSak.TypeDebugStatsItem typeDebugStatsItem) {
        super(false);
        action(SchemeStatSak.EventScreen.NOWHERE, SchemeStatSak.TypeAction.Companion.create(typeDebugStatsItem));
    }
}
