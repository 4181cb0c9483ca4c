/*
 * List item that carries a single immutable character.
 */
package com.vk.auth.enterphone.choosecountry;

public final class LetterItem extends Item {
    public final char letter;

    public LetterItem(char letter) {
        this.letter = letter;
    }
}
