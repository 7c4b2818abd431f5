/*
 * Holds a plus state, a point count and a trial flag. Its equals, hashCode and toString are
 * written by hand and cover all three fields, so instances compare by value.
 */
package com.yandex.pay.inapps.core.widgets.view

class PlusStateView(
    val viewState: State,
    val points: Int,
    private val trialEditable: Boolean,
) {

    enum class State {
        PLUS_POINTS,
        ALMOST_LIMIT,
        LIMIT_REACHED,
        NO_LIMIT,
        PLUS_AFTER_TRIAL,
    }

    companion object {
        /**
         * A shared preset with the NO_LIMIT state, zero points and the flag off.
         */
        val DEFAULT_STATE: PlusStateView = PlusStateView(State.NO_LIMIT, 0, false)

        private val LIMIT_REACHED: PlusStateView = PlusStateView(State.LIMIT_REACHED, 0, false)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusStateView) return false

        if (viewState != other.viewState) return false
        if (points != other.points) return false
        // trialEditable is private but still takes part in equality, so two views differing only
        // in that flag are unequal.
        return trialEditable == other.trialEditable
    }

    override fun hashCode(): Int {
        var result = viewState.hashCode()
        result = 31 * result + points.hashCode()
        // The flag adds 1 when true and 0 when false to the 31-based hash.
        result = 31 * result + (if (trialEditable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PlusStateView(viewState=$viewState, points=$points, trialEditable=$trialEditable)"
    }
}
