/*
 * Supplies a VK API manager through one abstract method; the nested Config variant builds the
 * manager from a config factory and hands it to a configurator before returning it.
 */
package com.vk.superapp.core.api;

import com.vk.api.external.ExternalApiManager;
import com.vk.api.sdk.VKApiConfig;
import com.vk.api.sdk.VKApiManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ApiProvider {

    public static final class Config extends ApiProvider {
        public final Function0<VKApiConfig> configFactory;
        public final Function1<VKApiManager, Unit> configurator;

        public Config(Function0<VKApiConfig> authConfigProviderLambda, Function1<VKApiManager, Unit> illegalCredentialsListenerLambda) {
            this.configFactory = authConfigProviderLambda;
            this.configurator = illegalCredentialsListenerLambda;
        }

        @Override // com.vk.superapp.core.api.ApiProvider
        public final VKApiManager provide() {
            // Each call runs the factory again and creates a new manager, so callers that need one
            // shared manager must keep the result.
            VKApiConfig config = this.configFactory.invoke();
            ExternalApiManager manager = new ExternalApiManager(config);
            // The configurator runs before the manager is returned, so callers receive a manager
            // that is already set up.
            this.configurator.invoke(manager);
            return manager;
        }
    }

    public abstract VKApiManager provide();
}
