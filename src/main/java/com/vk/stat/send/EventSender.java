/*
 * Contract for delivering a raw list of events for a platform, reporting success as a boolean.
 */
package com.vk.stat.send;

import com.vk.stat.utils.Platform;

import java.util.List;

public interface EventSender {
    boolean send(List list, Platform platform);
}
