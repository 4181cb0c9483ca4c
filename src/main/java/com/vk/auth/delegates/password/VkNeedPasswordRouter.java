/*
 * Holds the Android context and a supplier of registration tracking elements for the need-password
 * flow.
 */
package com.vk.auth.delegates.password;

import android.content.Context;

import com.vk.auth.RegistrationTrackingElement;
import com.vk.auth.ui.fastlogin.VkFastLoginView$TrackingElementProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class VkNeedPasswordRouter {
    public final Context context;
    public final Function0<List<RegistrationTrackingElement>> trackingElementsProvider;

    public VkNeedPasswordRouter(Context context, VkFastLoginView$TrackingElementProvider trackingElementsProvider) {
        this.context = context;
        // The provider is viewed as a Function0 that returns the element list; the raw cast is
        // checked at run time, but the generic one is not.
        this.trackingElementsProvider = (Function0<List<RegistrationTrackingElement>>) (Function0) trackingElementsProvider;
    }
}
