/*
 * Holds the settings for a shimmer, a gradient from a base color to a highlight color, together
 * with a builder that fills them in. A Shimmer starts with the defaults set in its constructor.
 * Builder setters then edit that one instance in place, and build writes the five-stop color and
 * position arrays from the current base and highlight colors. Because build derives the arrays,
 * call it after the last color change, or the arrays keep the older colors.
 */
package com.vk.superapp.ui.shimmer;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Px;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class Shimmer {
    public ValueAnimator animator;
    public final long animationDuration;
    @ColorInt
    public int baseColor;
    public boolean autoStart = true;
    public int fixedWidth;
    public float offset;
    /**
     * Stop offsets, paired index by index with colors. Both arrays have length 5 and only build
     * fills them.
     */
    public final float[] gradientPositions = new float[5];
    public final float heightRatio;
    @ColorInt
    public int highlightColor;
    public final FastOutSlowInInterpolator interpolator;
    /**
     * Filled by build as base, base, highlight, base, base.
     */
    public final int[] colors = new int[5];
    public final int repeatCount;
    public final int repeatMode = 1;
    public final long repeatDelay;
    public final int repeatRestartMode;
    public final float widthRatio;

    public abstract static class Builder<T extends Builder<T>> {
        /**
         * Each builder owns one Shimmer from the moment it is created, and every setter writes
         * straight into that instance.
         */
        public final Shimmer shimmer = new Shimmer();

        static {
            new Companion();
        }

        public static final class Companion {
        }

        /**
         * Returns the builder's own Shimmer, not a copy, so calling a setter after build still
         * changes the returned object, and a second build returns the same instance.
         */
        public final Shimmer build() {
            Shimmer shimmer = this.shimmer;
            int baseColor = shimmer.baseColor;
            int[] colors = shimmer.colors;
            colors[0] = baseColor;
            colors[1] = baseColor;
            colors[2] = shimmer.highlightColor;
            colors[3] = baseColor;
            colors[4] = baseColor;
            float[] positions = shimmer.gradientPositions;
            // Evenly spaced stops put the highlight at 0.5, with the base color at 0.25 and 0.75
            // on either side.
            positions[0] = 0.0f;
            positions[1] = 0.25f;
            positions[2] = 0.5f;
            positions[3] = 0.75f;
            positions[4] = 1.0f;
            return shimmer;
        }

        public final ColorHighlightBuilder setBaseAlpha(@FloatRange(from = 0.0d, to = 1.0d) float f) {
            // Clamps f to [0, 1], scales it by 255 and truncates: 0.5 gives 127 (127.5 cut down),
            // 1.7 gives 255, and NaN casts to 0.
            int alpha = (int) (Math.min(1.0f, Math.max(0.0f, f)) * 255.0f);
            Shimmer shimmer = this.shimmer;
            // Puts the alpha in the top byte and keeps the low 24 color bits of the current base
            // color. An alpha of 255 shifted left by 24 gives a negative int, which is the normal
            // form for an opaque ARGB value.
            shimmer.baseColor = (alpha << 24) | (16777215 & shimmer.baseColor);
            // Casting this works only when the builder is a ColorHighlightBuilder; any other
            // Builder subclass would throw ClassCastException here.
            return (ColorHighlightBuilder) this;
        }

        public final ColorHighlightBuilder setFixedWidth(@Px int i) {
            boolean valid = false;
            // Zero is accepted; only negative widths reach the exception below.
            if (i >= 0) {
                valid = true;
            }
            if (valid) {
                this.shimmer.fixedWidth = i;
                return (ColorHighlightBuilder) this;
            }
            throw new IllegalArgumentException(("Given invalid width: " + i).toString());
        }
    }

    public static final class ColorHighlightBuilder extends Builder<ColorHighlightBuilder> {
        public final void setBaseColor(@ColorInt int i) {
            Shimmer shimmer = this.shimmer;
            // Keeps the current alpha byte and replaces only the RGB bits, so setBaseAlpha and
            // setBaseColor work in either order: alpha 127 and then color 0xFF102030 give
            // 0x7F102030.
            shimmer.baseColor = (i & 16777215) | (shimmer.baseColor & -16777216);
        }

        public ColorHighlightBuilder() {
            // Runs after the Shimmer's field initializers and constructor have set useColorMode to
            // true, so false holds for shimmers made by this builder.
            this.shimmer.useColorMode = false;
        }
    }

    public Shimmer() {
        new RectF();
        // Evaluates to -1, with every bit set: a full alpha byte over RGB bits that are all ones.
        int i = (255 << 24) | (16777215 & -1);
        this.highlightColor = i;
        this.baseColor = -7829368;
        this.widthRatio = 1.0f;
        this.heightRatio = 1.0f;
        this.clipToChildren = true;
        this.useColorMode = true;
        // -1 is the value of ValueAnimator.INFINITE.
        this.repeatCount = -1;
        this.repeatRestartMode = 1;
        this.animationDuration = 1200;
        this.repeatDelay = 1200;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    public final boolean clipToChildren;
    /**
     * Set to true here and again in the constructor; in the shown code, only ColorHighlightBuilder
     * turns it off.
     */
    public boolean useColorMode = true;
}
