/*
 * Immutable vector of three float components with value equality, a hash built from the component
 * bits and a readable string form.
 */
package com.vk.superapp.browser.utils.sensor;

import androidx.compose.animation.FlingCalculator$FlingInfo$$ExternalSyntheticOutline1;
import androidx.compose.foundation.shape.DpCornerSize$$ExternalSyntheticOutline0;

public final class Vector3D {
    public final float componentX;
    public final float componentY;
    public final float componentZ;

    public Vector3D(float x, float y, float z) {
        this.componentX = x;
        this.componentY = y;
        this.componentZ = z;
        Math.sqrt((x * x) + (y * y) + (z * z));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vector3D)) {
            return false;
        }
        Vector3D vector3D = (Vector3D) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equality matches the floatToIntBits values that hashCode uses.
        if (Float.compare(this.componentX, vector3D.componentX) != 0 || Float.compare(this.componentY, vector3D.componentY) != 0 || Float.compare(this.componentZ, vector3D.componentZ) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The bits of x are multiplied by 31 and passed with y to a shared helper, and the bits of
        // z are added last, so swapping components normally changes the hash.
        return Float.floatToIntBits(this.componentZ) + FlingCalculator$FlingInfo$$ExternalSyntheticOutline1.m(this.componentY, Float.floatToIntBits(this.componentX) * 31, 31);
    }

    @Override
    public final String toString() {
        // For (1, 2, 3) this prints Vector3D(x=1.0, y=2.0, z=3.0); the helper appends z and the
        // closing parenthesis.
        StringBuilder sb = new StringBuilder("Vector3D(x=");
        sb.append(this.componentX);
        sb.append(", y=");
        sb.append(this.componentY);
        sb.append(", z=");
        return DpCornerSize$$ExternalSyntheticOutline0.m(sb, this.componentZ, ")");
    }
}
