/*
 * Contract that tests whether it applies to a menu item, then maps that item to a result.
 */
package com.vk.superapp.browser.internal.ui.menu.action;

public interface ActionMenuFilter {

    boolean canBeAppliedTo(ActionMenuItem actionMenuItem);

    ActionMenuItem apply(ActionMenuItem actionMenuItem);
}
