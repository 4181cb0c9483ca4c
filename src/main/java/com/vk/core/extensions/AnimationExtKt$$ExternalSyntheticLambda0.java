/*
 * Runnable that chooses one of two actions by the id given at construction and applies it to the
 * two captured objects.
 */
package com.vk.core.extensions;

import android.content.Intent;
import android.view.View;

import ru.brisarex.dbz.BaseApplication;

public final /* synthetic */ class AnimationExtKt$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ AnimationExtKt$$ExternalSyntheticLambda0(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            // Id 0 freezes the view at its current alpha and translationY, stopping any running
            // animation, then runs the follow-up Runnable if one was captured.
            case 0:
                View view = (View) this.f$0;
                Runnable runnable = (Runnable) this.f$1;
                AnimationExtKt.clearAnimationExt(view, view.getAlpha(), view.getTranslationY());
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Any other id sends both intents as broadcasts from the application context, the
            // first one before the second.
            default:
                Intent intent = (Intent) this.f$0;
                Intent secondIntent = (Intent) this.f$1;
                BaseApplication.appContext.sendBroadcast(intent);
                BaseApplication.appContext.sendBroadcast(secondIntent);
                return;
        }
    }
}
