/*
 * Dagger subcomponent whose nested Factory builds it, exposing the ExternalLinkViewModel factory
 * to callers.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink.di

import com.yandex.pay.inapps.base.presentation.features.externallink.ExternalLinkViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface ExternalLinkComponent {

    val viewModelFactory: ExternalLinkViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<ExternalLinkComponent>
}
