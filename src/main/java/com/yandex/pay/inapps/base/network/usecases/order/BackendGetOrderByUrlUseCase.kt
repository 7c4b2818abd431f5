/*
 * Loads order details for a payment URL from YPayApi and builds OrderByUrlDetails from them.
 * transformRequest puts the OAuth token and paymentUrl into a request DTO, and performRequest
 * wraps that DTO in GetOrderByUrlRequest and sends it. transformResponse reads response.order and
 * hands cart, currency, metadata and required fields to the injected converters. It maps
 * payment-method names to PaymentMethodType and drops names it does not know. Discounts are
 * rebuilt field by field.
 */
package com.yandex.pay.inapps.base.network.usecases.order

import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.discounts.Discounts
import com.yandex.pay.inapps.base.core.models.order.DiscountSlug
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.network.converters.CartConverter
import com.yandex.pay.inapps.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.inapps.base.network.converters.MetadataConverter
import com.yandex.pay.inapps.base.network.converters.OrderRequiredFieldsConverter
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlDetailsDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlQueryParamsDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetOrderByUrlUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val cartConverter: CartConverter,
    private val metadataConverter: MetadataConverter,
    private val orderRequiredFieldsConverter: OrderRequiredFieldsConverter,
    private val currencyCodeConverter: CurrencyCodeConverter
) : BackendUseCase<OrderByUrlParams, GetOrderByUrlRequestDto, GetOrderByUrlResponseDto, OrderByUrlDetails>(
    dispatchers
) {

    /**
     * Only oAuthToken and paymentUrl are read from params; the URL goes into the query-params DTO.
     */
    override fun transformRequest(params: OrderByUrlParams): GetOrderByUrlRequestDto {
        return GetOrderByUrlRequestDto(
            oAuthToken = params.oAuthToken,
            queryParams = GetOrderByUrlQueryParamsDto(params.paymentUrl)
        )
    }

    /**
     * The DTO is wrapped in GetOrderByUrlRequest at send time, and the Result of api.getOrderByUrl
     * is returned unchanged.
     */
    override suspend fun performRequest(dto: GetOrderByUrlRequestDto): Result<GetOrderByUrlResponseDto> {
        val request = GetOrderByUrlRequest(dto)
        return api.getOrderByUrl(request)
    }

    /**
     * Optional parts stay null. metadata is converted only when both order.metadata and its value
     * are non-null, and discounts only when present. preselectedConstructor is null whenever
     * features is null.
     */
    override fun transformResponse(response: GetOrderByUrlResponseDto): OrderByUrlDetails {
        val order: GetOrderByUrlDetailsDto = response.order

        return OrderByUrlDetails(
            orderId = OrderId(value = response.order.orderId),
            paymentMethod = response.order.paymentMethod,
            checkoutOrderId = order.checkoutOrderId,
            currencyCode = currencyCodeConverter.reverse(order.currencyCode),
            cart = cartConverter.reverse(order.cart),
            metadata = order.metadata?.value?.let(metadataConverter::convert),
            requiredFields = orderRequiredFieldsConverter.convert(order.requiredFields),
            availablePaymentMethods = response.order.paymentMethodRules.availablePaymentMethods.mapNotNull {
                // Matching is exact and case-sensitive: "SBP", "CARD" and "SPLIT" map to enum
                // values, and any other string, such as "sbp" or "CASH", is dropped by mapNotNull.
                // toSet then removes duplicates, so ["CARD", "CARD", "CASH"] becomes {CARD}.
                when (it) {
                    "SBP" -> PaymentMethodType.SBP
                    "CARD" -> PaymentMethodType.CARD
                    "SPLIT" -> PaymentMethodType.SPLIT
                    else -> null
                }
            }.toSet(),
            anonymousPaymentMethods = response.order.paymentMethodRules.anonymousPaymentMethods.mapNotNull {
                // Same mapping, applied to the anonymous list. The two sets are built
                // independently, so a method can be in one and missing from the other.
                when (it) {
                    "SBP" -> PaymentMethodType.SBP
                    "CARD" -> PaymentMethodType.CARD
                    "SPLIT" -> PaymentMethodType.SPLIT
                    else -> null
                }
            }.toSet(),
            discounts = order.discounts?.let {
                // Only splitDiscount is read from discountMethods. When it is null,
                // DiscountMethods holds a null splitDiscount while maxDiscountRate is still set.
                // The cart amount is stored as raw, and the slug is rewrapped from its value.
                Discounts(
                    maxDiscountRate = Discounts.MaxDiscountRate(
                        value = it.maxDiscountRate
                    ),
                    discountMethods = Discounts.DiscountMethods(
                        splitDiscount = it.discountMethods.splitDiscount?.let { discount ->
                            Discounts.DiscountMethod(
                                slug = DiscountSlug(
                                    value = discount.discountSlug.value
                                ),
                                rate = discount.discountRate,
                                cartItem = Discounts.DiscountCartItem(
                                    amount = Discounts.DiscountAmount(
                                        raw = discount.discountCart.amount,
                                    ),
                                    description = discount.discountCart.description
                                )
                            )
                        }
                    )
                )
            },
            isPrepayment = order.isPrepayment,
            preselectedConstructor = order.features?.publicConstructor
        )
    }
}
