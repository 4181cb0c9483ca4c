/*
 * Sends analytics navigation events for a modal dialog on the LINK_AVAILABLE_MAIL screen. Opening
 * logs a GO from NOWHERE to that screen. Each close logs LINK_AVAILABLE_MAIL_CLOSE, and also a
 * CLOSE to NOWHERE while closeEventPending is still true.
 */
package com.vk.auth.oauth.ui.matching;

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment;
import com.vk.stat.sak.model.builders.VkConnectNavigationBuilder;
import com.vk.stat.sak.scheme.SchemeStatSak;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmailMatchingTracker implements BaseModalDialogFragment.TrackingEventDelegate {
    /**
     * Starts true and is cleared on the first close, so this tracker sends the CLOSE-to-NOWHERE
     * event at most once unless the field is set again.
     */
    public boolean closeEventPending = true;
    public boolean opened;
    public final SchemeStatSak.EventScreen screen = SchemeStatSak.EventScreen.LINK_AVAILABLE_MAIL;
    
    public final void trackNavigationEvent(SchemeStatSak.TypeVkConnectNavigationItem.EventType eventType, SchemeStatSak.NavigationFieldItem.Name name) {
        List list;
        SchemeStatSak.EventScreen eventScreen = this.screen;
        // A null name gives a null field list, not an empty one.
        if (name != null) {
            list = CollectionsKt.listOf(new SchemeStatSak.NavigationFieldItem(name));
        } else {
            list = null;
        }
        new VkConnectNavigationBuilder(eventScreen, eventType, null, list, 4).buildAndSend();
    }
    
    @Override
    public void onDialogFragmentClose() {
        trackNavigationEvent(SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLOSE, null);
        if (this.closeEventPending) {
            new VkConnectNavigationBuilder(this.screen, SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLOSE, SchemeStatSak.EventScreen.NOWHERE, null, 8).buildAndSend();
            this.closeEventPending = false;
        }
    }
    
    @Override
    public void onDialogFragmentOpen() {
        new VkConnectNavigationBuilder(SchemeStatSak.EventScreen.NOWHERE, SchemeStatSak.TypeVkConnectNavigationItem.EventType.GO, this.screen, null, 8).buildAndSend();
    }
}
