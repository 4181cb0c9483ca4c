/*
 * Declares the suspend call that updates the profile discount and returns a ResponseWrapper.
 */
package ru.brisarex.dbz.data.repositories.profile

import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IProfileApiRepository {

    suspend fun updateDiscount(value: Int?): ResponseWrapper<Boolean>

}
