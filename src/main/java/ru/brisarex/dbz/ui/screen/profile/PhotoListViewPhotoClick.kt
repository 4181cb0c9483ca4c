/*
 * Binds one photo index to a callback so that a click reports that index.
 */
package ru.brisarex.dbz.ui.screen.profile

class PhotoListViewPhotoClick(private val onPhoto: (Int) -> Unit, private val index: Int) :
    () -> Unit {

    override fun invoke() {
        onPhoto(index)
    }

}
