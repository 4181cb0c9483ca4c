/*
 * Declares an empty singleton with no members or behaviour.
 */
package ru.garrobex.dbz.ui.screen.services

object HowItWorksBannerView
