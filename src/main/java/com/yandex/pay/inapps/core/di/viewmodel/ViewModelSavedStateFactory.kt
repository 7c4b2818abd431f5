/*
 * Adapts a lambda that takes a SavedStateHandle into a ViewModel factory, with an option to
 * replace the handle the framework creates with one passed in.
 */
package com.yandex.pay.inapps.core.di.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Базовая фабрика инициализации [VM] с возможностью получения аргументов навигации.
 * */
class ViewModelSavedStateFactory<out VM : ViewModel> constructor(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
    private val entryHandle: SavedStateHandle? = null,
    private val viewModelProvider: (SavedStateHandle) -> VM,
) : AbstractSavedStateViewModelFactory(
    owner, defaultArgs,
) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // When entryHandle is set, the handle built from owner and defaultArgs is ignored.
        val targetHandle = entryHandle ?: handle
        // modelClass is not consulted; the provider's VM is returned for any requested class.
        val viewModel = viewModelProvider(targetHandle)
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
