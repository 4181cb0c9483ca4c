/*
 * Marker view contract that adds no members to AuthView.
 */
package com.vk.auth.oauth;

import com.vk.auth.base.AuthView;

public interface ActivityDelegateView extends AuthView {}
