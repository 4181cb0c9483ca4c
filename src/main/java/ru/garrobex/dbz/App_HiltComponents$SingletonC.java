/*
 * Abstract application-wide component that injects the app and supplies the builder entry point
 * for activity-retained components.
 */
package ru.garrobex.dbz;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class App_HiltComponents$SingletonC implements App_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
