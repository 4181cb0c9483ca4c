/*
 * Sends blacklist requests through MainService, each wrapped in safeApiCall so the result comes
 * back as a ResponseWrapper. ApiService.isClient is read on every call to pick the current user's
 * side and the side of the users being listed, so changing that flag affects every later request.
 */
package ru.brisarex.dbz.data.repositories.blacklist

import ru.brisarex.dbz.data.models.response.BlackListUsers
import ru.brisarex.dbz.data.models.response.PostBlackListUsers
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class BlackListApiRepository(private val network: MainService) : IBlackListApiRepository {

    override suspend fun addUser(id: String): ResponseWrapper<Boolean> {
        // A client passes customer then worker; otherwise the order is worker then customer.
        return safeApiCall { network.addUserToBlackList(
            PostBlackListUsers(id), if (ApiService.isClient) "customer" else "worker",
            if (ApiService.isClient) "worker" else "customer") }
    }

    override suspend fun getUsers(): ResponseWrapper<List<BlackListUsers>> {
        // Listing passes the plural form of the opposite side, workers or customers.
        return safeApiCall { network.getUsersFromBlackList(if (ApiService.isClient) "customer" else "worker",
            if (ApiService.isClient) "workers" else "customers") }
    }

    override suspend fun removeUser(id: String): ResponseWrapper<Boolean> {
        return safeApiCall { network.removeUserFromBlackList(
            PostBlackListUsers(id), if (ApiService.isClient) "customer" else "worker",
            if (ApiService.isClient) "worker" else "customer") }
    }
}
