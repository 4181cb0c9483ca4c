/*
 * Receives a view's touch move and touch up events so an implementation can follow and finish a
 * swipe.
 */
package com.vk.core.ui.floating_view.swipes;

import android.view.MotionEvent;
import android.view.View;

public interface SwipeStrategy {

    void onActionMove(View view, MotionEvent motionEvent);

    void onActionUp(View view, MotionEvent motionEvent);

}
