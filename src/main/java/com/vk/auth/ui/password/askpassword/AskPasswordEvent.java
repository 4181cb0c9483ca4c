/*
 * Abstract base for the events the ask-password RxBus carries, with no members.
 */
package com.vk.auth.ui.password.askpassword;

public abstract class AskPasswordEvent {
}
