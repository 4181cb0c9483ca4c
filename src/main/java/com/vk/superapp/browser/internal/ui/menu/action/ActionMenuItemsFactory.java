/*
 * Contract for building the list of action menu items from one menu configuration.
 */
package com.vk.superapp.browser.internal.ui.menu.action;

import java.util.ArrayList;

public interface ActionMenuItemsFactory {

    ArrayList<ActionMenuItem> createItems(ActionMenuConfig config);
}
