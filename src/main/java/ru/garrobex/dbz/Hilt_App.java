/*
 * Base application whose component manager builds the singleton component on first request. In
 * onCreate it injects itself at most once, before the base class's onCreate runs.
 */
package ru.garrobex.dbz;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import ru.brisarex.dbz.BaseApplication;

public abstract class Hilt_App extends BaseApplication implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs when the component is first requested; the application itself is passed to the
      // context module as its context.
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The injected flag is set before injectApp runs, so a repeated onCreate call does not inject
    // the app a second time.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp();
    }
    super.onCreate();
  }
}
