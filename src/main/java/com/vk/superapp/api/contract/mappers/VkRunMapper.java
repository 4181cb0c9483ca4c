/*
 * Declares a final mapper class whose static initializer builds a US-locale yyyy-MM-dd date
 * format.
 */
package com.vk.superapp.api.contract.mappers;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class VkRunMapper {

    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
