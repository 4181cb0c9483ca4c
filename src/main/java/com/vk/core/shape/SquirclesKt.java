/*
 * Builds a closed Path approximating the superellipse |x|^n + |y|^n = r^n, where n is the
 * curvature, out of straight segments. One side is traced from x = -r to r and the mirrored side
 * back to -r, and the result is then shifted to fill the square from 0 to 2r.
 */
package com.vk.core.shape;

import android.graphics.Path;

import kotlin.ranges.RangesKt;

public final class SquirclesKt {
    public static final FullSquirclePathCache instance = new FullSquirclePathCache();

    public static final Path createFullSquirclePath(int radius, double curvature) {
        Path path = new Path();
        if (radius <= 0) {
            return path;
        }
        double r = radius;
        double radiusPow = Math.pow(r, curvature);
        float offset = radius;
        path.moveTo(-offset, 0.0f);
        double x = -r;
        double start = x;
        boolean firstHalfDone = false;
        // Trace one half of the curve from -radius to radius, then the other half back.
        while (true) {
            // Solves the curve for y = (r^n - |x|^n)^(1/n); taking the sign and absolute value
            // keeps pow defined if rounding leaves the difference slightly negative.
            double diff = radiusPow - Math.pow(Math.abs(x), curvature);
            double sign = Math.signum(diff);
            double abs = Math.abs(diff);
            double inverse = 1.0d / curvature;
            path.lineTo((float) x, (float) (Math.pow(abs, inverse) * sign));
            if (firstHalfDone) {
                double backX = r;
                boolean secondHalfDone = false;
                while (true) {
                    double backDiff = radiusPow - Math.pow(Math.abs(backX), curvature);
                    double backSign = -Math.signum(backDiff);
                    path.lineTo((float) backX, (float) (Math.pow(Math.abs(backDiff), inverse) * backSign));
                    if (secondHalfDone) {
                        path.close();
                        path.offset(offset, offset);
                        return path;
                    }
                    // The step is r/80 clamped to 0.2..1.0, so radius 40 steps by 0.5, radius 10
                    // by 0.2 and radius 200 by 1.0.
                    backX -= RangesKt.coerceIn(r / 80, 0.2d, 1.0d);
                    // Past the left edge the last point is forced to exactly -r, the starting x,
                    // so close joins the two ends cleanly.
                    if (backX <= -radius) {
                        backX = start;
                        secondHalfDone = true;
                    }
                }
            }
            x = RangesKt.coerceIn(r / 80, 0.2d, 1.0d) + x;
            if (x >= r) {
                x = r;
                firstHalfDone = true;
            }
        }
    }
}
