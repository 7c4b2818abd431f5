package com.yandex.pay.inapps.base.network.usecases.banks

import com.yandex.pay.inapps.base.core.models.banks.AvailableBanksData
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankDto
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.inapps.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Use case for retrieving available payment banks.
 */
internal class BackendGetAvailablePaymentsBanksUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val payApi: YPayApi,
) : SimpleBackendUseCase<AvailableBankResponseDto, AvailableBanksData>(dispatchers) {

    override suspend fun performRequest(): Result<AvailableBankResponseDto> {
        return payApi.getAvailableBanks(AvailablePaymentsBanksRequest())
    }

    /**
     * Popular banks are returned only as MemberId values and are not matched against banksList, so
     * an id missing from banksList is still kept; empty lists give empty lists.
     */
    override fun transformResponse(response: AvailableBankResponseDto): AvailableBanksData {
        return AvailableBanksData(
            availablePaymentsBanksList = response.banksList.map { it.toDomain() },
            popularBanksIdsList = response.popularMemberIds.map { AvailablePaymentsBank.MemberId(it) },
        )
    }

    /**
     * Raw strings are wrapped in the MemberId and UrlTemplate value types. bankPackageName stays
     * null when the DTO has none and otherwise becomes a PackageName.
     */
    private fun AvailableBankDto.toDomain() = AvailablePaymentsBank.BankData(
        memberId = AvailablePaymentsBank.MemberId(memberId),
        isTokenSubscribeSupported = isTokenSubscribeSupported,
        memberName = memberName,
        memberNameRus = memberNameRus,
        issuerBank = issuerBank,
        urlTemplate = AvailablePaymentsBank.UrlTemplate(urlTemplate),
        bankPackageName = bankPackageName?.let(AvailablePaymentsBank::PackageName),
    )
}
