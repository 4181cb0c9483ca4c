/*
 * Builds a second Gson with the same custom DTO deserializers and boolean adapter as GsonFactory,
 * differing only in the true passed to the UserId serializer. Invoking the object constructs a new
 * GsonBuilder, registers each adapter and returns the created Gson. Nothing is cached here, so
 * repeated calls produce separate instances; GsonHolder wraps the object in a lazy so the work
 * happens at most once. The two registration lists must stay in step: a DTO added to one factory
 * but not the other is parsed by reflection in the Gson that lacks it.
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
 * Being a () -> Gson, the object itself serves as the lazy initializer in GsonHolder.
 */
internal object GsonFactoryAlternate : () -> Gson {
    /**
     * All registrations rerun on each call, and the cost grows with the number of adapters, so a
     * cached instance is preferable to calling this repeatedly.
     */
    override fun invoke(): Gson {
        val builder = GsonBuilder()
        // This is a class-keyed registration. Gson consults this Deserializer only when the target
        // type is exactly BaseLinkProductCategoryDto, wherever it appears in the object graph, and
        // never for subclasses. The lines after follow the same pattern for their own DTOs.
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
        // Removing a registration changes parsing of that DTO only in this Gson. Without an
        // adapter, Gson fills the class by reflection, so whatever custom handling the
        // Deserializer did is lost for that type.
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
        // This begins the showcase block, which runs through SuperAppShowcaseItemInnerDto. Each
        // DTO gets its own Deserializer instance, and these registrations mirror the ones in
        // GsonFactory entry for entry.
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
        // The true argument is the single point where this factory departs from GsonFactory, which
        // constructs the UserId serializer with false. Any difference in how ids are written or
        // read between the two Gson instances comes from this flag.
        builder.registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(true))
        // The boxed type is registered separately from the primitive one below because Gson looks
        // adapters up by exact type. Nullable Boolean? properties and generic arguments resolve to
        // java.lang.Boolean, while non-null Boolean properties resolve to the primitive.
        builder.registerTypeAdapter(java.lang.Boolean::class.java, GsonHolder.BooleanGsonSerializer())
        // Without this line, non-null Boolean fields would use Gson's built-in adapter and would
        // not accept 1 as true.
        builder.registerTypeAdapter(java.lang.Boolean.TYPE, GsonHolder.BooleanGsonSerializer())
        // The resulting Gson is immutable. Later changes to the builder could not affect it, and
        // the builder is discarded here anyway.
        return builder.create()
    }
}
