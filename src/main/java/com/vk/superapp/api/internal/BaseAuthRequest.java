/*
 * Builds the base for auth requests: each one adds every analytic pair from getAnalyticParams as a
 * parameter, then sets requiresAuth, allowNoAuth and isAnonymous to true.
 */
package com.vk.superapp.api.internal;

import com.google.android.gms.measurement.internal.zzei;

import java.util.ArrayList;

import kotlin.Pair;

public abstract class BaseAuthRequest<T> extends WebApiRequest<T> {
    public BaseAuthRequest(String str) {
        super(str);
        for (Pair pair : (ArrayList<Pair>) zzei.getAnalyticParams()) {
            addParam((String) pair.first, (String) pair.second);
        }
        this.requiresAuth = true;
        this.allowNoAuth = true;
        this.isAnonymous = true;
    }
}
