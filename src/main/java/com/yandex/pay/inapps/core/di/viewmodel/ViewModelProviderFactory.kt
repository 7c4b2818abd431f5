package com.yandex.pay.inapps.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the view model with the given producer, whatever class is asked for; the producer must
 * build that class.
 */
internal class ViewModelProviderFactory(
    private val viewModelProducer: () -> ViewModel,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProducer() as T
}
