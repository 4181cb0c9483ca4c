/*
 * Holds an ordered list of sign-up data screens, with a DEFAULT instance built at class load from
 * agreement, phone, name and password in that order. The static block checks the default list for
 * repeated screens before DEFAULT is created.
 */
package com.vk.auth.main;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

public final class VkSignUpStrategyInfo {
    public static final List<SignUpRouter.DataScreen> defaultScreens;
    public static final VkSignUpStrategyInfo DEFAULT;
    public final List<SignUpRouter.DataScreen> screensOrder;

    /**
     * The list is stored as given, and no duplicate check runs here; only the default list is
     * checked, in the static block.
     */
    public VkSignUpStrategyInfo(List screensOrder) {
        super();
        this.screensOrder = screensOrder;
    }

    static {
        new VkSignUpStrategyInfo.Companion();
        defaultScreens = CollectionsKt__CollectionsKt.listOf(new SignUpRouter.DataScreen[]{SignUpRouter.DataScreen.AGREEMENT, SignUpRouter.DataScreen.PHONE, SignUpRouter.DataScreen.NAME, SignUpRouter.DataScreen.PASSWORD});
        // Each screen may appear only once in the order
        if (defaultScreens.size() != CollectionsKt___CollectionsKt.toSet(defaultScreens).size()) {
            // Example: four entries with one screen repeated make a set of size three, so this
            // throws and class initialization fails.
            throw new IllegalArgumentException("signUpDataScreenOrder should not contain any element twice");
        }
        DEFAULT = new VkSignUpStrategyInfo(defaultScreens);
    }

    public static final class Companion {
        public static List getDEFAULT_SCREENS_ORDER() {
            return VkSignUpStrategyInfo.defaultScreens;
        }
    }
}
