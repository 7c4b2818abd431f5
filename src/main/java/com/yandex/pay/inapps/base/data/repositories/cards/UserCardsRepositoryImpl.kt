package com.yandex.pay.inapps.base.data.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.UserCardState
import com.yandex.pay.inapps.base.core.repositories.cards.UserCardsRepository

/**
 * Основная реализация [UserCardsRepository].
 */
internal class UserCardsRepositoryImpl :
    UserCardsRepository(UserCardState.Initial)
