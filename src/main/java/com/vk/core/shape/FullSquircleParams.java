/*
 * Value object holding a squircle's radius and curvature, with equals, hashCode and toString all
 * based on those two values.
 */
package com.vk.core.shape;

public final class FullSquircleParams {
    public final double curvature;
    public final int radius;

    public FullSquircleParams(int radius, double curvature) {
        this.radius = radius;
        this.curvature = curvature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullSquircleParams)) {
            return false;
        }
        FullSquircleParams fullSquircleParams = (FullSquircleParams) obj;
        if (this.radius != fullSquircleParams.radius) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // agrees with the bit-based hash below.
        return Double.compare(this.curvature, fullSquircleParams.curvature) == 0;
    }

    @Override
    public final int hashCode() {
        // Adds radius times 31 to the same bit-folding hash that Double.hashCode uses for
        // curvature; e.g. radius 2 with curvature 0.0 gives 62.
        int i = this.radius * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.curvature);
        return ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + i;
    }

    @Override
    public final String toString() {
        return "FullSquircleParams(radius=" + this.radius + ", curvature=" + this.curvature + ")";
    }
}
