/*
 * Abstract activity-level component that can inject MainActivity and exposes the entry points
 * Hilt's default view model factories look up for an activity.
 */
package ru.garrobex.dbz;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class App_HiltComponents$ActivityC implements
    MainActivity_GeneratedInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    GeneratedComponent {
}
