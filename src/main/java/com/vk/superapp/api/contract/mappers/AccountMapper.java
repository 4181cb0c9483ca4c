/*
 * Declares an empty, final mapper class with no fields or methods.
 */
package com.vk.superapp.api.contract.mappers;

public final class AccountMapper {
}
