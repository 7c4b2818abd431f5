/*
 * Singleton holder for the user's SBP token state, starting from
 * UserSbpTokensRepository.State.Initial.
 */
package com.yandex.pay.inapps.base.data.repositories.cards

import com.yandex.pay.inapps.base.core.repositories.cards.UserSbpTokensRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UserSbpTokensRepositoryImpl @Inject constructor() :
    UserSbpTokensRepository(UserSbpTokensRepository.State.Initial)
