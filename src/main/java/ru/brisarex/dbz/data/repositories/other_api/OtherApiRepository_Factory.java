/*
 * Provider that builds a new OtherApiRepository from the OtherApi its injected provider returns.
 * The create method wraps a provider, and newInstance builds directly from an OtherApi already in
 * hand.
 */
package ru.brisarex.dbz.data.repositories.other_api;

import javax.inject.Provider;

import ru.brisarex.dbz.network.OtherApi;

public final class OtherApiRepository_Factory implements Provider<OtherApiRepository> {
  private final Provider<OtherApi> networkDataSourceProvider;

  public OtherApiRepository_Factory(Provider<OtherApi> networkDataSourceProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public OtherApiRepository get() {
    // The OtherApi provider is queried on every call, so whether instances are shared depends on
    // that provider.
    return newInstance(networkDataSourceProvider.get());
  }

  public static OtherApiRepository_Factory create(Provider<OtherApi> networkDataSourceProvider) {
    return new OtherApiRepository_Factory(networkDataSourceProvider);
  }

  public static OtherApiRepository newInstance(OtherApi networkDataSource) {
    return new OtherApiRepository(networkDataSource);
  }
}
