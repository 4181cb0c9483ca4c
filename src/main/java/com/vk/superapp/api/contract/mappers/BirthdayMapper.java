/*
 * Declares a final mapper that is constructed from a CommonMapper and a coroutine mutex.
 */
package com.vk.superapp.api.contract.mappers;

import kotlinx.coroutines.sync.MutexKt;

public final class BirthdayMapper {

    public BirthdayMapper(CommonMapper commonMapper, MutexKt mutex) {
    }

}
