package com.yandex.pay.inapps.base.data.repositories.cards

import com.yandex.pay.inapps.base.core.models.cards.UserCardState
import com.yandex.pay.inapps.base.core.repositories.cards.UserCardsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Основная реализация [UserCardsRepository].
 */
@Singleton
internal class UserCardsRepositoryImpl @Inject constructor() :
    UserCardsRepository(UserCardState.Initial)
