/*
 * Chooses between two fixed values by calling a boolean supplier each time value() is read, so the
 * result follows the condition's current state.
 */
package com.vk.superapp.browser.internal.ui.menu.action;

import kotlin.jvm.functions.Function0;

public final class Toggle<T> {
    public final Function0<Boolean> condition;
    public final T trueValue;
    public final T falseValue;

    public Toggle(Function0<Boolean> condition, Enum trueValue, Enum falseValue) {
        this.condition = condition;
        this.trueValue = (T) trueValue;
        this.falseValue = (T) falseValue;
    }

    public final T value() {
        // The condition runs on every call and nothing is cached.
        return condition.invoke() ? trueValue : falseValue;
    }
}
