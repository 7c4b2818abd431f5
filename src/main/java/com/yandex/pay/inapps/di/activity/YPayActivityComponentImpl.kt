package com.yandex.pay.inapps.di.activity

import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.core.network.models.features.FeatureFlag
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent
abstract class YPayActivityComponentImpl : YPayActivityComponent() {
    /**
     * Both values are bound as instances and fixed for the life of this activity component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance
            paymentData: PaymentData,

            @BindsInstance
            flags: Set<FeatureFlag>,
        ): YPayActivityComponentImpl
    }
}
