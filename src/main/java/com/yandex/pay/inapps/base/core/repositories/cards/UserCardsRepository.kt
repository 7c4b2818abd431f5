package com.yandex.pay.inapps.base.core.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.UserCardState
import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository

/**
 * Holds the state of the payer's cards.
 */
internal abstract class UserCardsRepository(
    initialState: UserCardState,
) : BaseStateFlowRepository<UserCardState>(initialState)
