/*
 * Wraps a mutated copy of a source drawable and forwards drawing, bounds, intrinsic size and
 * opacity to it. On each state change it tints the copy with SRC_IN using the stored color, and it
 * picks one of two alpha values by whether state_selected is present. It registers itself as the
 * copy's callback, so the copy's invalidate and schedule requests pass through this wrapper to
 * whatever hosts it.
 */
package com.vk.core.ui.view;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecoloredDrawable extends Drawable implements Drawable.Callback {

    /**
     * Holds one entry whose state set is empty, which matches every state, so every lookup yields
     * unselectColor.
     */
    public final ColorStateList colorStateList;
    public final Drawable tintedDrawable;

    /**
     * Both values start fully opaque, and setAlpha writes both, so they differ only when a field
     * is assigned directly.
     */
    public int selectedAlpha = 0xFF;
    public int unselectedAlpha = 0xFF;

    public RecoloredDrawable(Drawable source, int unselectColor) {
        ColorStateList colorStateList = new ColorStateList(new int[][] {
                new int[] {}
        }, new int[] {
                unselectColor
        });

        // mutate gives this wrapper its own copy, so the color filter and alpha set here do not
        // spread to other drawables that share the resource's state.
        tintedDrawable = source.mutate();
        tintedDrawable.setCallback(this);
        this.colorStateList = colorStateList;

        // Applies the tint and the unselected alpha once with an empty state, so the drawable is
        // already colored before any host sets a state.
        onStateChange(new int[] {});
    }

    @Override
    public void setAlpha(int alpha) {
        selectedAlpha = alpha;
        unselectedAlpha = alpha;
        tintedDrawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The copy gets the same bounds, because draw() hands the canvas straight to it.
        tintedDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public boolean isStateful() {
        // The alpha depends on the selected state, so this always reports true.
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        super.onStateChange(stateSet);

        int defaultColor = colorStateList.getDefaultColor();
        int color = colorStateList.getColorForState(stateSet, defaultColor);

        // SRC_IN paints the color over the copy's opaque pixels only, so the icon keeps its shape.
        tintedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        boolean isSelected = false;
        // For example, the state set {state_pressed, state_selected} ends the loop with isSelected
        // true, so selectedAlpha is used.
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
                break;
            }
        }

        // Forwarding the state lets the copy's own state-dependent content follow the wrapper.
        tintedDrawable.setState(stateSet);
        tintedDrawable.setAlpha(isSelected ? selectedAlpha : unselectedAlpha);

        // Always returning true tells Drawable.setState that the look may have changed, so the
        // host redraws.
        return true;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return tintedDrawable.getOpacity();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        tintedDrawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return tintedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return tintedDrawable.getIntrinsicHeight();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Any redraw the copy asks for becomes a redraw of this wrapper, because the host only
        // knows the wrapper.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
