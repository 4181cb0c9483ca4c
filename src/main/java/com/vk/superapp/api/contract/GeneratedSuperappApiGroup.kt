/*
 * Issues groups.getById requests and turns their responses into app-level group objects. Both
 * methods build the call the same way: group ids wrapped as UserId, a field list turned into its
 * string values, then conversion to a web request and an observable. They differ in the fields
 * they ask for and in the mapping step. Both share one lazily created GroupMapper.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.auth.AuthRequestUtils
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.groups.GroupsServiceDefaultImplsExternalSyntheticLambda0
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.GroupMapper
import com.vk.superapp.browser.ui.VkBrowserViewExternalSyntheticLambda8
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

class GeneratedSuperappApiGroup {
    /**
     * Created on the first request that reads it and reused for every later one.
     */
    val mapper: Lazy<GroupMapper> = lazy(GroupMapperFactory)

    fun sendGetGroupsShortInfo(groupIds: List<Long>): ObservableMap<*, *> {
        val call = InternalApiMethodCall("groups.getById", GroupsServiceDefaultImplsExternalSyntheticLambda0(0))
        call.addParam("group_ids", groupIds.map { UserId(it) })
        call.addParam(
            "fields",
            listOf(
                GroupsFieldsDto.ID,
                GroupsFieldsDto.NAME,
                GroupsFieldsDto.SCREEN_NAME,
                GroupsFieldsDto.IS_CLOSED,
                GroupsFieldsDto.TYPE,
                GroupsFieldsDto.IS_MEMBER,
                GroupsFieldsDto.DESCRIPTION,
                GroupsFieldsDto.MEMBERS_COUNT,
                GroupsFieldsDto.PHOTO_50,
                GroupsFieldsDto.PHOTO_100,
                GroupsFieldsDto.PHOTO_200
            ).map { it.value }
        )
        // The returned observable is untyped, so callers must know it emits the result of the
        // short-info mapping.
        val request = AuthRequestUtils.toWebApiRequest(call).toUiObservable(null)
        return ObservableMap(
            request,
            GeneratedSuperappApiGroupExternalSyntheticLambda0(GroupShortInfoMapFunction(mapper.value), 0)
        )
    }

    fun sendGroupsGetById(groupId: Long): ObservableMap<*, *> {
        val call = InternalApiMethodCall("groups.getById", GroupsServiceDefaultImplsExternalSyntheticLambda0(0))
        // The single id still goes as a one-element list, so the response is a list and must be
        // reduced below.
        call.addParam("group_ids", listOf(groupId).map { UserId(it) })
        // Requests only the id, name, closed flag and 100px photo, fewer fields than the
        // short-info call.
        call.addParam(
            "fields",
            listOf(
                GroupsFieldsDto.ID,
                GroupsFieldsDto.NAME,
                GroupsFieldsDto.IS_CLOSED,
                GroupsFieldsDto.PHOTO_100
            ).map { it.value }
        )
        val request = AuthRequestUtils.toWebApiRequest(call).toUiObservable(null)
        val groups = ObservableMap(
            request,
            GeneratedSuperappApiGroupExternalSyntheticLambda3(GroupMapFunction(mapper.value))
        )
        // Reduces the mapped list to its single group
        return ObservableMap(groups, VkBrowserViewExternalSyntheticLambda8(GroupFirstWebGroupFunction, 2))
    }
}
