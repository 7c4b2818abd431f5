package com.yandex.pay.inapps.base.data.repositories.cards

import com.yandex.pay.inapps.base.core.repositories.cards.UserSbpTokensRepository

/**
 * Every instance starts from UserSbpTokensRepository.State.Initial.
 */
internal class UserSbpTokensRepositoryImpl :
    UserSbpTokensRepository(UserSbpTokensRepository.State.Initial)
