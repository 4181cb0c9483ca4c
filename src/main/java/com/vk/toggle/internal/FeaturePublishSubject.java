/*
 * Shares one serialized PublishSubject of toggle events, so emitting from several threads is
 * allowed; subscribers that join late miss earlier events.
 */
package com.vk.toggle.internal;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class FeaturePublishSubject {
    public final Subject<TogglesEvent> subject = PublishSubject.<TogglesEvent>create().toSerialized();
}
