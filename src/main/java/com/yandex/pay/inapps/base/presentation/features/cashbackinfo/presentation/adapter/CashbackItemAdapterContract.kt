/*
 * Two item models for the cashback list with hand-written equality. CashbackItem compares its
 * cashback, user and view states. LoyaltyConditionsItemState compares its click callback. In both
 * classes hashCode uses the same fields as equals, so equal items always produce equal hashes in
 * hashed collections.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.adapter

import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.CashbackContentState
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.UserContentState
import java.util.Objects

public interface CashbackItemAdapterContract {
    public class CashbackItem {
        private var userState: UserContentState? = null
        public var viewState: CashbackListContentState.StateView? = null
            private set
        public val cashbackState: CashbackContentState? = null

        /**
         * Checks identity first, then type, then each of the three fields in turn; nullable ==
         * treats two nulls as equal.
         */
        override fun equals(`other`: Any?): Boolean {
            if (this === other) return true
            if (`other` !is CashbackItem)
                return false

            if (!(
                    cashbackState
                        ==
                        `other`.cashbackState
                )
            ) return false
            if (!(
                    userState
                        ==
                        `other`.userState
                )
            ) return false
            if (!(
                    viewState
                        ==
                        `other`.viewState
                )
            ) return false
            return true
        }

        /**
         * Hashes the same three fields that equals compares; a null field adds 0 inside the
         * combined hash.
         */
        override fun hashCode(): Int = Objects.hash(cashbackState, userState, viewState)

        override fun toString(): String =
            "CashbackItem(cashbackState=" + cashbackState + ", userState=" + userState +
                ", viewState=" + viewState + ")"
    }

    public class LoyaltyConditionsItemState {
        public var onItemClicked: (() -> Unit)? = null
            private set

        /**
         * The callbacks are compared with ==, which for lambda instances means identity. Two
         * states match only if they hold the same lambda object, or if both hold null.
         */
        override fun equals(`other`: Any?): Boolean {
            if (this === other) return true
            if (`other` !is LoyaltyConditionsItemState)
                return false

            if (!(
                    onItemClicked
                        ==
                        `other`.onItemClicked
                )
            ) return false
            return true
        }

        /**
         * A null callback hashes to 0, which agrees with equals treating two nulls as equal.
         */
        override fun hashCode(): Int = onItemClicked?.hashCode() ?: 0

        override fun toString(): String =
            "LoyaltyConditionsItemState(onItemClicked=" + onItemClicked + ")"
    }
}
