/*
 * Provider that builds a new PaymentRepository from the MainService its injected provider returns.
 * The create method wraps a provider, and newInstance builds directly from a MainService already
 * in hand.
 */
package ru.brisarex.dbz.data.repositories.payment;

import javax.inject.Provider;

import ru.brisarex.dbz.network.MainService;

public final class PaymentRepository_Factory implements Provider<PaymentRepository> {
  private final Provider<MainService> paymentServiceProvider;

  public PaymentRepository_Factory(Provider<MainService> paymentServiceProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentRepository get() {
    // The MainService provider is queried on every call, so whether instances are shared depends
    // on that provider.
    return newInstance(paymentServiceProvider.get());
  }

  public static PaymentRepository_Factory create(Provider<MainService> paymentServiceProvider) {
    return new PaymentRepository_Factory(paymentServiceProvider);
  }

  public static PaymentRepository newInstance(MainService paymentService) {
    return new PaymentRepository(paymentService);
  }
}
