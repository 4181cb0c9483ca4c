/*
 * Returns a new DiContextViewModel whatever class is requested. A single factory instance is
 * shared through the companion object.
 */
package com.vk.di.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the DiContextViewModel of an activity or fragment.
 */
internal class DiContextViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DiContextViewModel() as T

    companion object {
        val instance = DiContextViewModelFactory()
    }
}
