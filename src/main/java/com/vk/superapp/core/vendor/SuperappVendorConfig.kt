package com.vk.superapp.core.vendor

/**
 * Settings a vendor build of the superapp adds; the default has none.
 */
class SuperappVendorConfig
