/*
 * Declares a final mapper whose constructor accepts a CommonMapper and keeps nothing.
 */
package com.vk.superapp.api.contract.mappers;

public final class AppMapper {
    public AppMapper(CommonMapper commonMapper) {
    }
}
