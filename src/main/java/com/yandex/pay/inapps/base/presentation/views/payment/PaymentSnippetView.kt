/*
 * Shows one payment row made of an icon, a label, a text, an accessory image and a shimmer
 * placeholder. Callers push a State through update, which dispatches to one show method per state.
 * Each show method animates views in or out and fills their content. The view starts in Loading at
 * construction. For content states, clickability and the accessory image both follow the state's
 * isClickable.
 */
package com.yandex.pay.inapps.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.inapps.base.databinding.YpayViewPaymentSnippetBinding
import com.yandex.pay.inapps.base.presentation.views.UiConstants
import com.yandex.pay.inapps.base.presentation.views.payment.PaymentSnippetView.State.Card
import com.yandex.pay.inapps.base.presentation.views.payment.PaymentSnippetView.State.Info
import com.yandex.pay.inapps.base.presentation.views.payment.PaymentSnippetView.State.Loading
import com.yandex.pay.inapps.base.presentation.views.payment.PaymentSnippetView.State.PlusPoints
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.design.animations.changeVisibilityAnimated
import com.yandex.pay.inapps.core.design.animations.hideAnimated
import com.yandex.pay.inapps.core.design.animations.showAnimated
import com.yandex.pay.inapps.core.design.extensions.getDimension
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.design.extensions.setGradientText
import com.yandex.pay.inapps.core.strings.R as CoreStringsR
import com.yandex.pay.inapps.core.typography.R as CoreTypographyR

/**
 * JvmOverloads generates the view constructors that XML inflation and code need.
 */
class PaymentSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this as the parent attaches the snippet layout directly to this
     * ConstraintLayout.
     */
    private val binding = YpayViewPaymentSnippetBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        // Only vertical padding is set; the horizontal padding stays zero.
        val padding = context.getDimension(CoreTypographyR.dimen.ypay_grid_16).toInt()
        setPadding(0, padding, 0, padding)
        // Relies on binding being initialized above, since property initializers and init blocks
        // run in declaration order.
        update(Loading)
    }

    fun update(state: State) {
        when (state) {
            is Loading -> showLoading(binding)
            is Card -> showCard(binding, state)
            is Info -> showInfoCard(binding, state)
            is PlusPoints -> showPlusPoints(binding, state)
        }
    }

    /**
     * Leaves isClickable unchanged from the previous state. The label is hidden at once, while the
     * other views animate out.
     */
    private fun showLoading(binding: YpayViewPaymentSnippetBinding) {
        binding.ypayLabel.hide()
        binding.ypayShimmer.showAnimated()
        binding.ypayIcon.hideAnimated()
        binding.ypayText.hideAnimated()
        binding.ypayAccessoryImage.hideAnimated()
    }

    /**
     * The shimmer ends INVISIBLE rather than GONE, so it keeps its layout space. The accessory
     * fades in or out over 400 ms to match isClickable.
     */
    private fun showCard(binding: YpayViewPaymentSnippetBinding, card: Card) {
        isClickable = card.isClickable
        binding.ypayIcon.showAnimated()
        binding.ypayText.showAnimated()
        binding.ypayLabel.showAnimated()
        binding.ypayAccessoryImage.changeVisibilityAnimated(
            isVisible = card.isClickable,
            duration = 400L,
        )
        binding.ypayShimmer.hideAnimated(finalVisibility = View.INVISIBLE)
        binding.ypayIcon.setCardLogo(card.bankLogoUrl)
        binding.ypayLabel.setText(CoreStringsR.string.ypay_card_item_label)
        binding.ypayText.text = card.text
        binding.ypayText.contentDescription = card.cardAccessibilityDescription
    }

    /**
     * A null URL loads the local unknown-bank drawable. Otherwise that drawable is passed
     * alongside the URL.
     */
    private fun ImageView.setCardLogo(logoUrl: String?) {
        when {
            logoUrl != null -> loadImage(logoUrl, CoreDesignR.drawable.ypay_ic_unknown_bank)
            else -> loadImage(CoreDesignR.drawable.ypay_ic_unknown_bank)
        }
    }

    /**
     * Here the icon comes from a string source, and its content description is formatted with the
     * label.
     */
    private fun showInfoCard(binding: YpayViewPaymentSnippetBinding, info: Info) {
        isClickable = info.isClickable
        binding.ypayIcon.showAnimated()
        binding.ypayText.showAnimated()
        binding.ypayLabel.showAnimated()
        binding.ypayAccessoryImage.changeVisibilityAnimated(
            isVisible = info.isClickable,
            duration = 400L,
        )
        binding.ypayShimmer.hideAnimated(finalVisibility = View.INVISIBLE)
        binding.ypayIcon.loadImage(info.icon)
        binding.ypayIcon.contentDescription = context.getString(CoreStringsR.string.ypay_info_image_description, info.label)
        binding.ypayLabel.text = info.label
        binding.ypayText.text = info.text
    }

    /**
     * Same visibility pattern as the card, but with a fixed plus icon and cashback label.
     */
    private fun showPlusPoints(binding: YpayViewPaymentSnippetBinding, plusPoints: PlusPoints) {
        isClickable = plusPoints.isClickable
        binding.ypayIcon.showAnimated()
        binding.ypayText.showAnimated()
        binding.ypayLabel.showAnimated()
        binding.ypayShimmer.hideAnimated(finalVisibility = View.INVISIBLE)
        binding.ypayAccessoryImage.changeVisibilityAnimated(
            isVisible = plusPoints.isClickable,
            duration = 400L,
        )
        binding.ypayIcon.loadImage(CoreDesignR.drawable.ypay_ic_plus_13)
        binding.ypayLabel.setText(CoreStringsR.string.ypay_cashback_label)
        binding.ypayText.setPlusPoints(plusPoints)
    }

    // -1 means the plus points limit has been reached
    private fun TextView.setPlusPoints(plusPoints: PlusPoints) = when {
        // The -1 sentinel shows a fixed limit-reached string instead of a count.
        plusPoints.plusPoints == -1 -> {
            val placeholderStub = context.getString(CoreStringsR.string.ypay_payment_plus_points_limit_reached)
            setGradientText(placeholderStub, UiConstants.PLUS_GRADIENT_COLORS)
        }

        else -> {
            // The count both selects the plural form and fills the placeholder: 5 picks the form
            // for 5 and inserts "5".
            val placeholderPlus = resources.getQuantityString(
                CoreStringsR.plurals.ypay_plus_points,
                plusPoints.plusPoints,
                plusPoints.plusPoints,
            )
            setGradientText(placeholderPlus, UiConstants.PLUS_GRADIENT_COLORS)
        }
    }

    /**
     * The closed set of states that update dispatches on, with Loading being the one used at
     * construction.
     */
    sealed interface State {
        object Loading : State
        data class Card(
            val text: String,
            val bankLogoUrl: String?,
            val isClickable: Boolean,
            val cardAccessibilityDescription: String,
        ) : State

        data class Info(
            val label: String,
            val text: String,
            val icon: String,
            val isClickable: Boolean,
        ) : State

        /**
         * A plusPoints of -1 is rendered as the limit-reached message rather than as a count.
         */
        data class PlusPoints(
            val plusPoints: Int,
            val isClickable: Boolean,
        ) : State {
            companion object
        }
    }

    private companion object
}
