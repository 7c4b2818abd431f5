package com.yandex.pay.inapps.core.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Композиция абстрактных методов создания ViewModel в зависимости от типа входных аргументов
 * @param TViewModel - тип создаваемой фабрикой ViewModel
 * */
interface IViewModelFactory<out TViewModel : ViewModel> {

    /**
     * Интерфейс создания [TViewModel] из [SavedStateHandle].
     * */
    interface ISavedStateHandleViewModelFactory<out TViewModel : ViewModel> : IViewModelFactory<TViewModel> {

        /**
         * For ViewModels that read saved or navigation state.
         */
        fun create(handle: SavedStateHandle): TViewModel
    }

    /**
     * Интерфейс создания [TViewModel] без каких-либо аргументов.
     * */
    interface IEmptyArgsViewModelFactory<out TViewModel : ViewModel> : IViewModelFactory<TViewModel> {

        /**
         * For ViewModels built without any state.
         */
        fun create(): TViewModel
    }
}
