/*
 * Zero-argument callback that only forwards its call to the wrapped onDeleted function.
 */
package ru.brisarex.dbz.viewmodels

class DeleteProfileCallback(private val onDeleted: () -> Unit) : () -> Unit {

    override fun invoke() {
        onDeleted()
    }

}
