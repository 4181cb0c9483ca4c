/*
 * Builds a Gson preconfigured with custom deserializers for a set of API response DTOs, plus
 * adapters for UserId and for booleans. The object is itself a function () -> Gson: invoking it
 * creates a fresh GsonBuilder, registers every adapter on it and returns the built Gson, so each
 * call yields a new, independent instance. GsonHolder passes the object to lazy, which runs it
 * once and caches the result. No state is carried between calls. No two registrations target the
 * same type, so their order has no effect; if two ever did, Gson would let the later one win.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.api.generated.account.dto.AccountPrivacySettingValueDto
import com.vk.api.generated.apps.dto.AppsConnectPermissionsDto
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadDto
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterPayloadDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetFooterDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageSubIconDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowLeftDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowRightDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetDeliveryClubStateDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetHorizontalButtonScrollOneOfDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetOnboardingPanelActionDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetPayloadDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetVkTaxiStateDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseBadgeDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseConfigurationDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemInnerDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemPayloadDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseQueueEventDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSectionGridItemDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSectionScrollItemDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseSubscribeTileForegroundDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseTileBackgroundDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseTileForegroundDto
import com.vk.api.generated.uxpolls.dto.UxpollsQuestionDto
import com.vk.api.generated.wall.dto.WallPlaceOneOfDto
import com.vk.api.generated.wall.dto.WallPostActivityDto
import com.vk.dto.common.id.UserId

/**
 * Implementing the function type lets this object be handed straight to lazy, or anywhere a Gson
 * supplier is expected, without a wrapping lambda.
 */
internal object GsonFactory : () -> Gson {
    /**
     * Every call repeats all registrations and builds a new Gson, so shared use should go through
     * GsonHolder.gson rather than invoking this directly.
     */
    override fun invoke(): Gson {
        val builder = GsonBuilder()
        // registerTypeAdapter with a Class matches that exact type only, not its subclasses.
        // Whenever Gson has to produce a BaseLinkProductCategoryDto, whether at the top level, as
        // a nested field or as a list element, it hands the JSON element to this Deserializer
        // instead of mapping fields by reflection. The same holds for every DTO registration
        // below.
        builder.registerTypeAdapter(BaseLinkProductCategoryDto::class.java, BaseLinkProductCategoryDto.Deserializer())
        builder.registerTypeAdapter(
            GroupsGroupDonutDescriptionDto::class.java,
            GroupsGroupDonutDescriptionDto.Deserializer()
        )
        builder.registerTypeAdapter(
            AccountPrivacySettingValueDto::class.java,
            AccountPrivacySettingValueDto.Deserializer()
        )
        builder.registerTypeAdapter(
            AppsMiniappsCatalogItemPayloadDto::class.java,
            AppsMiniappsCatalogItemPayloadDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetActionDto::class.java,
            SuperAppUniversalWidgetActionDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetInternalActionDto::class.java,
            SuperAppUniversalWidgetInternalActionDto.Deserializer()
        )
        builder.registerTypeAdapter(
            ExploreWidgetsBaseFooterPayloadDto::class.java,
            ExploreWidgetsBaseFooterPayloadDto.Deserializer()
        )
        builder.registerTypeAdapter(
            AppsConnectPermissionsDto::class.java,
            AppsConnectPermissionsDto.Deserializer()
        )
        builder.registerTypeAdapter(WallPostActivityDto::class.java, WallPostActivityDto.Deserializer())
        builder.registerTypeAdapter(WallPlaceOneOfDto::class.java, WallPlaceOneOfDto.Deserializer())
        // A DTO that needs custom parsing must be registered here and also in
        // GsonFactoryAlternate. A type registered in only one factory is read by that factory's
        // Deserializer in one Gson and by plain reflection in the other.
        builder.registerTypeAdapter(
            SuperAppWidgetPayloadDto::class.java,
            SuperAppWidgetPayloadDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetImageBlockDto::class.java,
            SuperAppUniversalWidgetImageBlockDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetImageSubIconDto::class.java,
            SuperAppUniversalWidgetImageSubIconDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppWidgetDeliveryClubStateDto::class.java,
            SuperAppWidgetDeliveryClubStateDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppWidgetVkTaxiStateDto::class.java,
            SuperAppWidgetVkTaxiStateDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetFooterDto::class.java,
            SuperAppUniversalWidgetFooterDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetTypeInformerRowLeftDto::class.java,
            SuperAppUniversalWidgetTypeInformerRowLeftDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppUniversalWidgetTypeInformerRowRightDto::class.java,
            SuperAppUniversalWidgetTypeInformerRowRightDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppWidgetHorizontalButtonScrollOneOfDto::class.java,
            SuperAppWidgetHorizontalButtonScrollOneOfDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppWidgetOnboardingPanelActionDto::class.java,
            SuperAppWidgetOnboardingPanelActionDto.Deserializer()
        )
        // The showcase DTOs from here through SuperAppShowcaseItemInnerDto follow the same
        // exact-class rule. A subtype of one of them would not pick up its Deserializer.
        builder.registerTypeAdapter(
            SuperAppShowcaseItemPayloadDto::class.java,
            SuperAppShowcaseItemPayloadDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseTileBackgroundDto::class.java,
            SuperAppShowcaseTileBackgroundDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseTileForegroundDto::class.java,
            SuperAppShowcaseTileForegroundDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseBadgeDto::class.java,
            SuperAppShowcaseBadgeDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseSectionScrollItemDto::class.java,
            SuperAppShowcaseSectionScrollItemDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseSubscribeTileForegroundDto::class.java,
            SuperAppShowcaseSubscribeTileForegroundDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseSectionGridItemDto::class.java,
            SuperAppShowcaseSectionGridItemDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseConfigurationDto::class.java,
            SuperAppShowcaseConfigurationDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseQueueEventDto::class.java,
            SuperAppShowcaseQueueEventDto.Deserializer()
        )
        builder.registerTypeAdapter(
            SuperAppShowcaseItemInnerDto::class.java,
            SuperAppShowcaseItemInnerDto.Deserializer()
        )
        builder.registerTypeAdapter(UxpollsQuestionDto::class.java, UxpollsQuestionDto.Deserializer())
        // UserId gets a serializer constructed with false. This argument is the only difference
        // from GsonFactoryAlternate, which passes true, so whatever that flag changes about id
        // handling is what separates the two Gson instances.
        builder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(false))
        // The boxed java.lang.Boolean covers nullable Kotlin Boolean? properties and generic
        // positions such as List<Boolean>. Without this registration those would fall back to
        // Gson's built-in boolean adapter, which does not treat 1 as true.
        builder.registerTypeAdapter(java.lang.Boolean::class.java, GsonHolder.BooleanGsonSerializer())
        // Boolean.TYPE is the primitive boolean class, used for non-null Kotlin Boolean
        // properties. Because adapters are keyed by exact type, the boxed registration above does
        // not reach these fields, so both lines are needed.
        builder.registerTypeAdapter(java.lang.Boolean.TYPE, GsonHolder.BooleanGsonSerializer())
        // create snapshots the registrations into an immutable Gson that can be shared across
        // threads. The builder is dropped after this.
        return builder.create()
    }
}
