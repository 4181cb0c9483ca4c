/*
 * Defines a toggle type that passes null to its parent constructor, plus a Companion manager bound
 * to FeatureManager.INSTANCE and created once at class initialization.
 */
package com.vk.toggle.debug;

import com.vk.toggle.FeatureManager;

public final class UserToggle extends FeatureManager.Toggle {
    public static final Companion Companion = new Companion();

    protected UserToggle() {
        super(null);
    }

    public static final class Companion extends UserToggleManager {
        public Companion() {
            super(FeatureManager.INSTANCE);
        }
    }
}
