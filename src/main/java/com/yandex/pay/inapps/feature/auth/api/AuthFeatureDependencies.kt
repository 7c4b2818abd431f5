package com.yandex.pay.inapps.feature.auth.api

import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore

/**
 * What the host gives the Auth feature: the store of the signed-in token and the store of
 * feature components.
 */
interface AuthFeatureDependencies {
    val authFacade: IAuthFacade
    val featuresComponentsStore: FeaturesComponentsStore
}
