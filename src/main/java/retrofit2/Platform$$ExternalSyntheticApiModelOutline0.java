/*
 * Writes the given color mode straight into an Android Configuration's colorMode field.
 */
package retrofit2;

import android.content.res.Configuration;

public final class Platform$$ExternalSyntheticApiModelOutline0 {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
