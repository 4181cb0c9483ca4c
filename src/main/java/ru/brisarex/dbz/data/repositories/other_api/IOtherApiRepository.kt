/*
 * Contract for requesting any URL and getting an untyped ResponseWrapper back.
 */
package ru.brisarex.dbz.data.repositories.other_api

import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IOtherApiRepository{

    suspend fun getRequest(url : String) : ResponseWrapper<Any>
}
