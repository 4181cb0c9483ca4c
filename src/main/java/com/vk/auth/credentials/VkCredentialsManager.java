/*
 * Declares how auth credentials are handled: createLoader binds a loader to a fragment,
 * createSaver binds a saver to the auth activity, and delete removes the given credentials.
 */
package com.vk.auth.credentials;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.auth.DefaultAuthActivity;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface VkCredentialsManager {

    public interface Loader {
        /**
         * Reads credentials back out of an activity result Intent.
         */
        VkAuthCredentials extractCredentialsFromActivityResult(Intent data);

        /**
         * Results arrive through callbacks, not a return value: onSuccess receives the chosen
         * credentials and onError receives the failure.
         */
        void showCredentialsSelector(int fragmentWrapperId, Function1<? super VkAuthCredentials, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
    }

    public interface Saver {
    }

    VkGoogleCredentialsManager.FragmentLoader createLoader(Fragment fragment);

    VkGoogleCredentialsManager.ActivitySaver createSaver(DefaultAuthActivity defaultAuthActivity);

    void delete(VkAuthCredentials credentials);
}
