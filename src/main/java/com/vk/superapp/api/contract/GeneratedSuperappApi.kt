/*
 * Groups superapp web API calls into nested classes by area. Each call builds an
 * InternalApiMethodCall, turns it into an Rx stream through AuthRequestUtils.toWebApiRequest, and
 * maps the response DTO to a UI value. Private function objects sit beside the calls: they either
 * map a DTO to a model or reduce a response to a Boolean. Mappers are created lazily, so each
 * nested-class instance holds its own. The top-level classes wrap such Kotlin functions as RxJava
 * Function instances by casting the untyped input to the expected DTO before calling the delegate.
 */
package com.vk.superapp.api.contract

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.measurement.internal.zzij
import com.vk.api.generated.apps.dto.AppsIsNotificationsAllowedResponseDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.identity.dto.IdentityLabelDto
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto
import com.vk.api.generated.orders.dto.OrdersPersonalDiscountDto
import com.vk.api.generated.statEvents.dto.StatEventsBaseResponseDto
import com.vk.auth.AuthRequestUtils
import com.vk.superapp.api.contract.mappers.IdentityMapper
import com.vk.superapp.api.contract.mappers.MessagesMapper
import com.vk.superapp.api.contract.mappers.UsersMapper
import com.vk.superapp.api.contract.mappers.personal.PersonalBannerMapper
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.api.generated.InternalApiMethodCall
import io.reactivex.rxjava3.functions.Function

class GeneratedSuperappApi {

    class Identity {

        /**
         * The mapper is lazy, so IdentityMapper is built only on the first mapping and then reused
         * by this Identity instance.
         */
        private val mapper by lazy { IdentityMapper() }

        /**
         * Sends identity.getCard with no extra parameters; toUiSingle gives a single result, which
         * cardDataMapper converts from the response DTO.
         */
        fun getCard() = AuthRequestUtils
            .toWebApiRequest(
                InternalApiMethodCall(
                    "identity.getCard",
                    { GetCardRequest(it) }
                )
            )
            .toUiSingle()
            .map(mapper::cardDataMapper)

        /**
         * Wraps mapToWebIdentityLabels as a plain function value, so the mapper can be passed
         * where a list-to-list lambda is expected.
         */
        private class IdentityLabelsMapperFunction(private val mapper: IdentityMapper) : (List<IdentityLabelDto>) -> List<WebIdentityLabel> {
            override fun invoke(p1: List<IdentityLabelDto>): List<WebIdentityLabel> =
                mapper.mapToWebIdentityLabels(p1)
        }
    }

    class Notification {

        /**
         * Emits only the isAllowed field of the response, not the whole DTO.
         */
        fun sendAppsIsNotificationsAllowed(appId: Long) = AuthRequestUtils
            .toWebApiRequest(
                InternalApiMethodCall(
                    "apps.isNotificationsAllowed",
                    { AppsIsNotificationsAllowedRequest(it) }
                ).apply {
                    // The id is narrowed with toInt before it is sent, so values beyond Int range
                    // wrap; for example 4294967297 becomes 1.
                    appId?.let { addParam("app_id", it.toInt()) }
                }
            )
            .toUiObservable()
            .map(AppsIsNotificationsAllowedResponseDto::isAllowed)

        /**
         * Yields true only for the OK constant; any other BaseOkResponseDto value yields false.
         */
        private object NotificationOkCheck : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }

        private object NotificationOkCheckSecond : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }
    }

    class Messages {

        private val mapper by lazy { MessagesMapper() }

        /**
         * Delegates to mapToWebGroupMessageStatus; MessagesGroupStatusFunction below has the same
         * input and output types and can carry this into an Rx map.
         */
        private class MessagesGroupStatusMapping(private val mapper: MessagesMapper) : (MessagesIsMessagesFromGroupAllowedResponseDto) -> WebGroupMessageStatus {
            override fun invoke(it: MessagesIsMessagesFromGroupAllowedResponseDto): WebGroupMessageStatus =
                mapper.mapToWebGroupMessageStatus(it)
        }

        private object MessagesOkCheck : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }
    }

    class Orders {

        /**
         * Builds PersonalDiscount from the DTO: a missing banner or user becomes null, and a
         * missing endTime becomes 0.
         */
        private object PersonalDiscountMapping : (OrdersPersonalDiscountDto) -> PersonalDiscount {
            /**
             * Each invoke that has a user creates a new UsersMapper with its own Mutex.
             */
            override fun invoke(p1: OrdersPersonalDiscountDto): PersonalDiscount = PersonalDiscount(
                id = p1.discountId,
                card = p1.banner?.let(PersonalBannerMapper::map),
                endTime = p1.endTime ?: 0,
                user = p1.user?.let(UsersMapper(kotlinx.coroutines.sync.Mutex())::map)
            )
        }
    }

    class Settings {

        /**
         * Lazily holds one zzij instance per Settings object.
         */
        private val mapper by lazy { zzij() }

        private object SettingsOkCheck : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }

        private object SettingsOkCheckSecond : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }
    }

    class Stat {

        /**
         * Returns true for every stat response, so the outcome depends only on the request
         * completing and not on the response content.
         */
        private object StatEventsAlwaysTrue : (StatEventsBaseResponseDto) -> Boolean {
            override fun invoke(p1: StatEventsBaseResponseDto): Boolean = true
        }

        private object StatEventsAlwaysTrueSecond : (StatEventsBaseResponseDto) -> Boolean {
            override fun invoke(p1: StatEventsBaseResponseDto): Boolean = true
        }

        private object StatEventsAlwaysTrueThird : (StatEventsBaseResponseDto) -> Boolean {
            override fun invoke(p1: StatEventsBaseResponseDto): Boolean = true
        }

        private object StatEventsAlwaysTrueFourth : (StatEventsBaseResponseDto) -> Boolean {
            override fun invoke(p1: StatEventsBaseResponseDto): Boolean = true
        }

        /**
         * Discards the OK response, so completion is the only signal passed on.
         */
        private object StatEventsUnitResult : (BaseOkResponseDto) -> Unit {
            override fun invoke(p1: BaseOkResponseDto): Unit = Unit
        }

        private object StatEventsOkCheck : (BaseOkResponseDto) -> Boolean {
            override fun invoke(p1: BaseOkResponseDto): Boolean = p1 == BaseOkResponseDto.OK
        }
    }
}

// Serves both as an event store clean-up section and as a boolean-mapping Rx function.
internal class StorageCriticalSectionFunction(private val delegate: Any) : SynchronizationGuard.CriticalSection<Any>, Function<Any?, Any?> {
    /**
     * Treats the delegate as a Boolean-valued function; any other delegate type throws
     * ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any?): Any? = (delegate as (Any?) -> Boolean).invoke(p1)

    /**
     * Treats the same delegate as an EventStore and returns what cleanUp returns. Each instance
     * therefore works only in the role that matches the object it was given.
     */
    override fun execute(): Any = (delegate as EventStore).cleanUp()
}

internal class MessagesOkCheckFunction(private val delegate: (BaseOkResponseDto) -> Boolean) : Function<Any?, Any?> {
    /**
     * Throws ClassCastException if the stream emits anything other than a BaseOkResponseDto.
     */
    override fun apply(p1: Any?): Any? = delegate.invoke(p1 as BaseOkResponseDto)
}

internal class MessagesGroupStatusFunction(private val delegate: (MessagesIsMessagesFromGroupAllowedResponseDto) -> WebGroupMessageStatus) : Function<Any?, Any?> {
    /**
     * Uses the same cast pattern, so the untyped input must be the group-permission response DTO.
     */
    override fun apply(p1: Any?): Any? = delegate.invoke(p1 as MessagesIsMessagesFromGroupAllowedResponseDto)
}
