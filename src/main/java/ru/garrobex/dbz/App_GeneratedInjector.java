/*
 * Entry point, implemented by the singleton component, that injects the application.
 */
package ru.garrobex.dbz;

public interface App_GeneratedInjector {
  void injectApp();
}
