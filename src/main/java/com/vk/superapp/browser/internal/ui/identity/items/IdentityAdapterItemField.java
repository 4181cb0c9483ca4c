/*
 * A row item pairing a field name with its value, drawn with a layout the caller chooses;
 * getFieldName only exposes the public field.
 */
package com.vk.superapp.browser.internal.ui.identity.items;

public final class IdentityAdapterItemField extends IdentityAdapterItem {
    public final String fieldName;
    public final String value;

    public IdentityAdapterItemField(int layoutId, String name, String value) {
        super(layoutId);
        this.fieldName = name;
        this.value = value;
    }

    public final String getFieldName() {
        return fieldName;
    }
}
