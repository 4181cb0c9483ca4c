/*
 * Runs an OAuth action only when the service's OAuth library is present, and otherwise shows an
 * error alert in the activity taken from the sign-up router.
 */
package com.vk.auth.oauth;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.main.SignUpRouter;
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog;

import info.dombezzabot.client.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OAuthErrorRouter {

    public final FragmentActivity activity;
    public final SignUpRouter signUpRouter;

    public OAuthErrorRouter(SignUpRouter signUpRouter) {
        this.signUpRouter = signUpRouter;
        // The activity is read once here, so the dialog always uses the activity the router
        // returned at construction.
        this.activity = signUpRouter.activity();
    }

    public final void ensureDependency(VkOAuthService service, Function0<Unit> block) {
        boolean dependencyAdded = OAuthLibsInfo.INSTANCE.isDependencyAdded(service);

        if (dependencyAdded) {
            block.invoke();
        } else {
            VkBaseAlertDialog.Builder dialog = new VkBaseAlertDialog.Builder(this.activity);
            dialog.setMessage_2(R.string.vk_auth_unknown_api_error);
            dialog.setTitle_3(this.activity.getString(R.string.vk_auth_error));
            // The OK button gets no listener, and block is never invoked on this path.
            dialog.setPositiveButton_3(this.activity.getString(R.string.vk_ok), null);
            dialog.show();
        }
    }
}
