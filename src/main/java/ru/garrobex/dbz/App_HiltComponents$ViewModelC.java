/*
 * Abstract view model component exposing the entry point Hilt's view model factory reads.
 */
package ru.garrobex.dbz;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class App_HiltComponents$ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
