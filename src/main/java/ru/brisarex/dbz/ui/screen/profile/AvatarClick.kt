/*
 * Adapts a no-argument callback into a class that forwards each invocation to it.
 */
package ru.brisarex.dbz.ui.screen.profile

class AvatarClick(private val onAvatar: () -> Unit) : () -> Unit {

    override fun invoke() {
        onAvatar()
    }

}
