/*
 * Base activity that subscribes itself to a UI component delegate under its tag once it is
 * created.
 */
package com.vk.superapp.core.ui.component;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate;

public abstract class VkSdkActivity extends AppCompatActivity implements Taggable {
    @Override
    public final String tag() {
        return "VkSdkActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first, so the activity is set up before the delegate subscribes to
        // its lifecycle.
        super.onCreate(bundle);
        VkSdkUIComponentDelegate.subscribeOnLifecycle(this, tag(), null);
    }
}
