/*
 * Empty interface for session data sources; it declares no methods.
 */
package com.vk.superapp.sessionmanagment.impl.data.source;

public interface SessionDataSource {
}
