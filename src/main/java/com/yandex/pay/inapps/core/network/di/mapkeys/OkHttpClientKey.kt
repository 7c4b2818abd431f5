/*
 * Dagger map key that tells multibound entries apart by a yes/no authorization flag.
 */
package com.yandex.pay.inapps.core.network.di.mapkeys

import dagger.MapKey

@MapKey
annotation class OkHttpClientKey(
   val withAuth: Authorization
) {
    enum class Authorization {
        YES, NO
    }
}
