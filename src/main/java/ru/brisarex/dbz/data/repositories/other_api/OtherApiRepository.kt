/*
 * Fulfils the URL contract by passing the string unchanged to OtherApi inside safeApiCall.
 */
package ru.brisarex.dbz.data.repositories.other_api

import ru.brisarex.dbz.network.OtherApi
import ru.brisarex.dbz.utils.errors.safeApiCall

class OtherApiRepository(private val networkDataSource: OtherApi) : IOtherApiRepository {

    /**
     * The return type is inferred from safeApiCall and must be a subtype of ResponseWrapper<Any>
     * for this override to compile.
     */
    override suspend fun getRequest(url : String) = safeApiCall { networkDataSource.getRequest(url) }

}
