/*
 * Loads bank logos from the pay API as a map keyed by string. It then converts every DTO value
 * into a domain BankLogo through the injected BankLogosConverter.
 */
package com.yandex.pay.inapps.base.network.usecases.cards

import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.network.converters.BankLogosConverter
import com.yandex.pay.inapps.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.BankLogoDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetBankLogosUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val bankLogosConverter: BankLogosConverter,
    private val api: YPayApi
) : SimpleBackendUseCase<Map<String, BankLogoDto>, Map<String, BankLogo>>(dispatchers) {

    override suspend fun performRequest(): Result<Map<String, BankLogoDto>> {
        return api.getBankLogos()
    }

    /**
     * Keys pass through unchanged, and map produces a list of pairs that toMap turns back into a
     * map. The source keys are already unique, so no entries collide, and an empty response gives
     * an empty map.
     */
    override fun transformResponse(response: Map<String, BankLogoDto>): Map<String, BankLogo> {
        return response
            .map { it.key to bankLogosConverter.convert(it.value) }
            .toMap()
    }
}
