package ru.garrobex.dbz;

/**
 * Entry point, implemented by the activity component, that injects MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity();
}
