/*
 * Member-less AskPasswordEvent that is exposed as one shared INSTANCE.
 */
package com.vk.auth.ui.password.askpassword;

public final class ValidationCancelled extends AskPasswordEvent {
    public static final ValidationCancelled INSTANCE = new ValidationCancelled();
}
