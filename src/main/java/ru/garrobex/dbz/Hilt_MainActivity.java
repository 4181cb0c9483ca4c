/*
 * Base activity that injects itself as soon as a context becomes available. It uses an activity
 * component manager created lazily, at most once per instance, and routes view model creation
 * through Hilt's default factories.
 */
package ru.garrobex.dbz;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import ru.brisarex.dbz.ui.base.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_MainActivity() {
    super();
    // The listener is registered in the constructor so that it is already in place when the
    // context becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity();
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field and a dedicated lock ensures that concurrent
    // callers create only one ActivityComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Set on the first injection, so the context listener injects only once per instance.
   */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models whose classes the view model component provides are built by Hilt; all others
    // fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
