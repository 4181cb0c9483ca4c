/*
 * Contract for starting an OAuth activity with extras and later handling its activity result,
 * passing an OAuthResult to the success callback.
 */
package com.vk.auth.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface OAuthProvider {
    boolean handleOAuthActivityResult(int requestCode, int resultCode, Intent data, Function1<? super OAuthResult, Unit> onSuccess);
    void startOAuthActivity(Activity activity, Bundle extras);
}
