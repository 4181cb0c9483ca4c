/*
 * Builds the ordered action menu for a web app from an ActionMenuConfig: a header, one row of
 * horizontal actions, optional recommendations and banner sections, then a run of other actions.
 * Each optional section starts as a one-item list or the shared empty list, depending on its
 * condition. Sections are then joined with plus, which returns a new list each time, so the order
 * of the plus and builder calls fixes the item order. Toggles in the config are evaluated once,
 * during this build, and each picks one of its two action values.
 */
package com.vk.superapp.browser.internal.ui.menu.action;

import com.vk.core.util.Screen;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.personal.PersonalBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

public final class NewActionMenuItemFactory implements ActionMenuItemsFactory {

    /**
     * Header icon width in pixels, converted from 36 dp once when the class loads; used to pick
     * the square icon image whose width best suits the header.
     */
    public static final int iconSize = Screen.dp(36f);

    @Override
    public ArrayList<ActionMenuItem> createItems(ActionMenuConfig config) {
        final WebApiApplication app = config.app;
        // The header is always present and always comes first.
        final List<ActionMenuItem.Header> headerList = CollectionsKt__CollectionsKt.listOf(
                new ActionMenuItem.Header(
                        app.title,
                        app.iconSquareImage.getImageByWidth(iconSize).url,
                        app.isMiniApp()
                )
        );

        // The recommend toggle joins the row only if isRecommended is non-null and the app is not
        // an HTML game.
        final boolean isRecommendedSectionNeeded = app.isRecommended != null && !app.isHtmlGame();
        // Single horizontal row: recommend, favorites and share when the recommend section
        // applies, otherwise only favorites and share.
        final List<ActionMenuItem.HorizontalActions> actions = CollectionsKt__CollectionsKt.listOf(
                new ActionMenuItem.HorizontalActions(
                        isRecommendedSectionNeeded
                                ? CollectionsKt__CollectionsKt.listOf(new HorizontalAction[]{config.recommendedToggle.value(), config.favoritesToggle.value(), HorizontalAction.SHARE})
                                : CollectionsKt__CollectionsKt.listOf(new HorizontalAction[]{config.favoritesToggle.value(), HorizontalAction.SHARE}),
                        false
                )
        );
        final ArrayList withActions = CollectionsKt___CollectionsKt.plus((Iterable) headerList, (Collection) actions);

        // Shared empty list that stands in for every absent section, so those sections add nothing
        // when joined.
        final List emptyList = EmptyList.INSTANCE;
        final List<RecommendationItem> recommendations = config.recommendations;
        // A null and an empty recommendations list both produce no section, so the menu never
        // shows an empty recommendations block.
        final List recommendationsList = recommendations != null && !recommendations.isEmpty()
                ? CollectionsKt__CollectionsKt.listOf(
                new ActionMenuItem.Recommendations(
                        config.title,
                        recommendations
                )
        )
                : emptyList;
        final ArrayList withRecommendations = CollectionsKt___CollectionsKt.plus((Iterable) withActions, (Collection) recommendationsList);

        final PersonalBanner personalBanner = config.personalBanner;
        // The banner section exists only when the config carries a personal banner.
        final List bannerList = personalBanner != null
                ? CollectionsKt__CollectionsKt.listOf(new ActionMenuItem.Banner(personalBanner))
                : emptyList;
        final ArrayList withBanner = CollectionsKt___CollectionsKt.plus((Iterable) withRecommendations, (Collection) bannerList);

        final boolean showAppInfo = config.showAppInfo;
        // The badges item needs isBadgesAllowed to be non-null, a mini app and not an HTML game;
        // its flag is true only when isPersonalized and showAppInfo are both set.
        final List badgeItems = app.isBadgesAllowed != null && app.isMiniApp() && !app.isHtmlGame()
                ? CollectionsKt__CollectionsKt.listOf(new ActionMenuItem.OtherActions(
                config.badgesToggle.value(),
                config.isPersonalized && showAppInfo
        ))
                : emptyList;

        // The add-to-profile item is added only when canAddToProfile is set; its flag needs both
        // showRecommendations and showAppInfo.
        final List addToProfileItems = app.canAddToProfile
                ? CollectionsKt__CollectionsKt.listOf(new ActionMenuItem.OtherActions(
                config.addToProfileToggle.value(),
                config.showRecommendations && showAppInfo
        ))
                : emptyList;

        // Collects the other actions in a fixed order: copy, home if showBanner, notifications,
        // add-to-profile, badges, report, clear cache, debug if isDebug, and delete last.
        ListBuilder<ActionMenuItem> extraActionsListBuilder = new ListBuilder<>();
        extraActionsListBuilder.addAll(emptyList);

        extraActionsListBuilder.add(new ActionMenuItem.OtherActions(
                OtherAction.COPY,
                false
        ));

        extraActionsListBuilder.addAll(emptyList);
        if (config.showBanner) {
            extraActionsListBuilder.add(new ActionMenuItem.OtherActions(
                    OtherAction.HOME,
                    false
            ));
        }

        extraActionsListBuilder.add(new ActionMenuItem.OtherActions(
                config.notificationsToggle.value(),
                false
        ));

        extraActionsListBuilder.addAll(addToProfileItems);

        extraActionsListBuilder.addAll(badgeItems);

        extraActionsListBuilder.add(new ActionMenuItem.OtherActions(
                OtherAction.REPORT,
                false
        ));

        extraActionsListBuilder.add(new ActionMenuItem.OtherActions(
                OtherAction.CLEAR_CACHE,
                false
        ));

        // The debug toggle item is added only for apps flagged isDebug.
        extraActionsListBuilder.addAll(app.isDebug ? CollectionsKt__CollectionsKt.listOf(
                new ActionMenuItem.OtherActions(
                        config.debugItemToggle.value(),
                        false
                )
        ) : emptyList);

        extraActionsListBuilder.add(
                new ActionMenuItem.OtherActions(
                        config.deleteToggle.value(),
                        false
                )
        );

        // Example: a non-mini app with no recommendations, no banner, showBanner false, no
        // add-to-profile and no debug yields 7 items: header, row, copy, notifications, report,
        // clear cache, delete.
        return CollectionsKt___CollectionsKt.plus((Iterable) withBanner, (Collection) CollectionsKt__CollectionsKt.build(extraActionsListBuilder));
    }
}
