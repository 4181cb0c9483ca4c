/*
 * Abstraction over an EditText-backed input that exposes the view and controls its text, focus,
 * enabled state and error display.
 */
package com.vk.auth.verification.base.ui;

import android.widget.EditText;

public interface InputController {
    EditText getView();

    boolean isNotEmpty();

    boolean requestFocus();

    void setEnabled(boolean z);

    boolean setFocus();

    void setShowError(boolean z);

    void setText(String str);
}
