/*
 * Builds a map at class load from OAuth service to silent-auth info provider, covering only the
 * supported services whose OAuth library is present. Only MAILRU is supported, and it maps to the
 * mail provider factory. If its library is absent, providersMap stays empty.
 */
package com.vk.auth.oauth;

import com.vk.silentauth.client.SilentAuthInfoProvider;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.SetsKt__SetsKt;

public final class OAuthSilentInfoProviderFactory {
    public static final HashMap<VkOAuthService, SilentAuthInfoProvider> providers = new HashMap<>(1);
    public static final Set<VkOAuthService> supportedServices = SetsKt__SetsKt.setOf(VkOAuthService.MAILRU);
    public static final LinkedHashMap providersMap;

    static {
        // Insertion order follows the iteration of supportedServices, which with its single
        // element is just MAILRU.
        LinkedHashMap providersByService = new LinkedHashMap();
        ArrayList<VkOAuthService> availableServices = new ArrayList<>();

        // Keep only the services whose OAuth library is present
        Iterator<VkOAuthService> iterator = supportedServices.iterator();
        while (iterator.hasNext()) {
            VkOAuthService service = iterator.next();
            if (OAuthLibsInfo.INSTANCE.isDependencyAdded(service)) {
                availableServices.add(service);
            }
        }

        // Filtering first leaves a service whose library is missing out of the map entirely
        // instead of mapping it to a provider.
        for (VkOAuthService service : availableServices) {
            switch (service) {
                case MAILRU:
                    providersByService.put(VkOAuthService.MAILRU, MailSilentAuthInfoProviderFactory.INSTANCE);
                    break;
                default:
                    // A service added to supportedServices without a matching case here is logged
                    // and left out of providersMap.
                    VKCLogger.e("Unknown provider " + service);
            }
        }

        providersMap = providersByService;
    }
}
