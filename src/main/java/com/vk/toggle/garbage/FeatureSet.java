/*
 * Contract for a feature set that supplies default features, supported features and a debug
 * notification hook.
 */
package com.vk.toggle.garbage;

import java.util.ArrayList;
import java.util.HashMap;

public interface FeatureSet {
    HashMap getDefaultFeatures();

    ArrayList getSupportedFeatures();

    void debugNotify();
}
