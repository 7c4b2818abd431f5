/*
 * Maps a typed card number to a logo resource. CardNetworkRules drops the separators and reads the
 * network from the leading digits, so a partial number already gets a logo once its prefix
 * matches: "4" alone gives the Visa logo.
 */
package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import androidx.annotation.DrawableRes
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import javax.inject.Inject

/**
 * The network logo shown in the card number field, chosen from the number's leading digits. An
 * unknown network gives 0, which clears the logo.
 */
internal class NetworkImageFacade @Inject constructor() {

    /**
     * The when lists every CardNetwork value and has no else, so adding a network value stops
     * compiling until it gets a branch here.
     */
    @DrawableRes
    fun getCardNetworkImage(receivedCardNumber: CardNumber): Int =
        when (CardNetworkRules.networkOf(CardNetworkRules.digitsOf(receivedCardNumber))) {
            CardNetwork.AMEX -> R.drawable.ypay_ic_card_amex
            CardNetwork.DISCOVER -> R.drawable.ypay_ic_card_discover
            CardNetwork.JCB -> R.drawable.ypay_ic_card_jcb
            CardNetwork.MAESTRO -> R.drawable.ypay_ic_card_maestro
            CardNetwork.MASTERCARD -> R.drawable.ypay_ic_card_mastercard
            CardNetwork.MIR -> R.drawable.ypay_ic_card_mir
            CardNetwork.UNIONPAY -> R.drawable.ypay_ic_card_unionpay
            CardNetwork.VISA -> R.drawable.ypay_ic_card_visa
            // Reached for an empty number and for prefixes that no rule matches, such as "1" or
            // "9".
            CardNetwork.UNKNOWN -> 0
        }
}
