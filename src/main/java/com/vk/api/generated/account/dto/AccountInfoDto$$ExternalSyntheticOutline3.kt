/*
 * Provides two static helpers. One ends a vector path with a relative reflective curve and a
 * close, and the other appends four values to a StringBuilder in order.
 */
package com.vk.api.generated.account.dto

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

object `AccountInfoDto$$ExternalSyntheticOutline3` {
    @JvmStatic
    fun m(
        builder: PathBuilder,
        f: Float,
        f1: Float,
        f2: Float,
        f3: Float
    ): List<PathNode> {
        // f and f1 give the second control point and f2 and f3 the end point, both relative to the
        // current point. The first control point mirrors the previous curve's last one.
        builder.reflectiveCurveToRelative(f, f1, f2, f3)
        builder.close()
        // The returned node list ends with the close node.
        return builder.nodes
    }

    @JvmStatic
    fun m(builder: StringBuilder, integer: Int?, s: String?, s1: String?, s2: String?) {
        builder.append(integer)
        builder.append(s)
        builder.append(s1)
        builder.append(s2)
    }
}
