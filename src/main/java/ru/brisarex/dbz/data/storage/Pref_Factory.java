/*
 * Provider that builds a new Pref on each get from the Context its injected provider returns. The
 * create method wraps a provider, and newInstance builds directly from a Context.
 */
package ru.brisarex.dbz.data.storage;

import android.content.Context;

import javax.inject.Provider;

public final class Pref_Factory implements Provider<Pref> {
  private final Provider<Context> contextProvider;

  public Pref_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Pref get() {
    return newInstance(contextProvider.get());
  }

  public static Pref_Factory create(Provider<Context> contextProvider) {
    return new Pref_Factory(contextProvider);
  }

  public static Pref newInstance(Context context) {
    return new Pref(context);
  }
}
