/*
 * Declares an empty purchases bridge type with no methods to implement.
 */
package com.vk.superapp.bridges;

public interface SuperappPurchasesBridge {
}
