/*
 * Contract for adding, listing and removing blacklisted users by id; every result comes back
 * wrapped in ResponseWrapper.
 */
package ru.brisarex.dbz.data.repositories.blacklist

import ru.brisarex.dbz.data.models.response.BlackListUsers
import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IBlackListApiRepository {
    suspend fun addUser(id: String): ResponseWrapper<Boolean>
    suspend fun getUsers(): ResponseWrapper<List<BlackListUsers>>
    suspend fun removeUser(id: String): ResponseWrapper<Boolean>
}
