package com.vk.superapp.browser.internal.ui.menu.action;

public interface HorizontalActionsOnboarding {


}
