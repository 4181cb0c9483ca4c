/*
 * Single-method contract that receives a list of extended access-token data.
 */
package com.vk.silentauth.client;

import java.util.List;

public interface AccessTokenExtender {
    void sendExtendedHash(List<VkExtendAccessTokenData> list);
}
