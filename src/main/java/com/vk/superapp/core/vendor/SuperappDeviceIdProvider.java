/*
 * Contract for supplying a device id and a stats key, with an init method that receives the
 * application and an executor service.
 */
package com.vk.superapp.core.vendor;

import android.app.Application;

import java.util.concurrent.ExecutorService;

public interface SuperappDeviceIdProvider {
    String getDeviceId();

    String getStatsKey();

    void init(Application application, ExecutorService executorService);
}
