/*
 * Opens two screens: the ban screen starts for a result from the activity behind the current
 * fragment, while debug logs start from whatever context is passed in.
 */
package com.vk.superapp.browser.ui.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.auth.vkui.VkAuthBrowserFragment;
import com.vk.superapp.browser.ui.VkBrowserActivity;
import com.vk.superapp.core.api.models.BanInfo;
import com.vk.superapp.logs.SuperappDebugLogsActivity;

import dagger.hilt.android.internal.ThreadUtil;

public final class BaseSuperrappUiRouter extends BaseBrowserSuperrappUiRouter {

    @Override
    public final void openBannedScreen(BanInfo banInfo) {
        Context context;
        Fragment fragment = getFragment();
        // With no fragment, or a fragment without a context, no intent can be built, so the call
        // returns silently.
        if (fragment == null || (context = fragment.getContext()) == null) {
            return;
        }
        Intent currentIntent = VkBrowserActivity.Companion.createIntent(context, VkAuthBrowserFragment.class, VkAuthBrowserFragment.Companion.createArgsForBanedUser(banInfo));
        // The context may not resolve to an activity, and then nothing starts, since
        // startActivityForResult needs one.
        Activity currentActivity = ThreadUtil.toActivitySafe(context);
        if (currentActivity != null) {
            currentActivity.startActivityForResult(currentIntent, 140);
        }
    }

    @Override
    public final void openDebugLogs(Context context) {
        Intent intent = new Intent(context, SuperappDebugLogsActivity.class);
        // The new task flag lets a context that is not an activity, such as the application
        // context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
