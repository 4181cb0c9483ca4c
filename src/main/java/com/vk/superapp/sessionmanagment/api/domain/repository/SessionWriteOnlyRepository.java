/*
 * Empty interface that marks a repository as accepting session writes; it declares no methods.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository;

public interface SessionWriteOnlyRepository {
}
