/*
 * Base for an SBP token repository whose state flow starts from the given state; Initial is the
 * only state defined here.
 */
package com.yandex.pay.inapps.base.core.repositories.cards

import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository

internal abstract class UserSbpTokensRepository(
    initialState: UserSbpTokensRepository.State,
) : BaseStateFlowRepository<UserSbpTokensRepository.State>(initialState) {

    sealed interface State {
        object Initial : State
    }
}
