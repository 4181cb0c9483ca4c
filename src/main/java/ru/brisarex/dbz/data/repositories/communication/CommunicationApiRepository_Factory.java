/*
 * Wires CommunicationApiRepository to a MainService for injection: get() pulls one service per
 * call from the held provider, while newInstance builds the repository straight from a given
 * service.
 */
package ru.brisarex.dbz.data.repositories.communication;

import javax.inject.Provider;

import ru.brisarex.dbz.network.MainService;

/**
 * Every get() fetches a MainService from its provider and returns a new
 * CommunicationApiRepository.
 */
public final class CommunicationApiRepository_Factory implements Provider<CommunicationApiRepository> {
  private final Provider<MainService> networkProvider;

  public CommunicationApiRepository_Factory(Provider<MainService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public CommunicationApiRepository get() {
    return newInstance(networkProvider.get());
  }

  public static CommunicationApiRepository_Factory create(Provider<MainService> networkProvider) {
    return new CommunicationApiRepository_Factory(networkProvider);
  }

  /**
   * The dependency component calls this directly with its single MainService, so the factory
   * object itself is never created there.
   */
  public static CommunicationApiRepository newInstance(MainService network) {
    return new CommunicationApiRepository(network);
  }
}
