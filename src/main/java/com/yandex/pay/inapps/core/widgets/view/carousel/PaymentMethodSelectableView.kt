/*
 * Shows one selectable payment-method card whose background and selection border are driven by
 * State values, rendered directly or collected from a Flow. render splits each state into a
 * background step (a fixed drawable, a default rounded color, or a color computed off the main
 * thread from a loaded image) and a selection step that animates the border only when the flag
 * changes. Both the Flow subscription and the image job run in the view's scope, and the stored
 * Flow is resubscribed when that scope is recreated.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.animations.hideAnimated
import com.yandex.pay.inapps.core.design.animations.showAnimated
import com.yandex.pay.inapps.core.design.extensions.getAccentColor
import com.yandex.pay.inapps.core.design.extensions.loadImage
import com.yandex.pay.inapps.core.typography.R.dimen
import com.yandex.pay.inapps.core.utils.ext.extractDrawable
import com.yandex.pay.inapps.core.widgets.R.styleable
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewPaymentMethodsSelectableItemBinding
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesConstraintLayout
import com.yandex.pay.inapps.core.widgets.view.carousel.model.Background
import com.yandex.pay.inapps.core.widgets.view.carousel.model.Background.CustomBackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The JvmOverloads constructors let the view be inflated from XML. Properties and the trailing
 * init block run in textual order, so every field is set before the first render.
 */
class PaymentMethodSelectableView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : CoroutinesConstraintLayout(
  context,
  attrs,
  defStyle,
) {

  // region [ Init ]
  private var states: Flow<State>? = null
  /**
   * Inflates the item layout with this view as its parent, so the background, border and container
   * views live inside this layout.
   */
  private val binding: YpayViewPaymentMethodsSelectableItemBinding =
    YpayViewPaymentMethodsSelectableItemBinding.inflate(
      LayoutInflater.from(context), this
    )
  /**
   * This is the background that renderCustomBackground compares against to skip redundant work. It
   * is updated after each render, including Default.
   */
  private var lastRenderedBackground: Background? = null
  private var xmlDeclaredBackground: Background? = null
  private var stateSubscription: Job? = null
  /**
   * This is the pending image-to-color load. It is cancelled before any other background is
   * applied, so a slow load cannot overwrite a newer background.
   */
  private var priorityBackgroundJob: Job? = null

  /**
   * Mirrors the border's shown or hidden state, so animations run only on transitions.
   */
  private var isSelected = false
  // endregion [ Init ]

  // region [ Public ]
  fun render(state: State) {
    state.background?.let { background ->
      renderBackground(background)
    }

    renderSelectionState(isSelected = state.isSelected)
  }

  fun renderStates(states: Flow<State>) {
    // Hiding the border and clearing the flag first means a selected first state from the new Flow
    // animates the border in.
    resetSelection()
    stateSubscription?.cancel()
    stateSubscription = scope.launch {
      states.collect(::render)
    }
    // The Flow is kept so onScopeCreated can collect it again after the scope is recreated.
    this.states = states
  }
  // endregion [ Public ]

  // region [ Private ]
  override fun onScopeCreated(coroutineScope: CoroutineScope) {
    super.onScopeCreated(coroutineScope)
    this.states?.let(::renderStates)
  }

  override fun onScopeCleared() {
    super.onScopeCleared()
    // Keeps the flag consistent with a hidden border, so a later resubscription starts from the
    // unselected state.
    resetSelection()
  }

  private fun renderBackground(newBackground: Background) {
    when (newBackground) {
      is Background.CustomBackground -> renderCustomBackground(newBackground)
      Background.Default -> renderDefaultBackgroundColor()
    }
    renderBorder()
    lastRenderedBackground = newBackground
  }

  private fun renderCustomBackground(newBackground: Background.CustomBackground) {
    // If the new background equals the last one, nothing happens. This also keeps an in-flight
    // priority color load running.
    if (newBackground == lastRenderedBackground) return
    priorityBackgroundJob?.cancel()

    when (newBackground) {
      is CustomBackground.DrawableBackground ->
        binding.ypayInappssBackgroundView.background = newBackground.drawable

      is CustomBackground.PriorityColor ->
        renderPriorityBackgroundColor(newBackground)
    }
  }

  private fun renderSelectionState(isSelected: Boolean) {
    // For example, going from false to true shows the border over 100 ms. Receiving true again
    // changes nothing.
    if (isSelected != this.isSelected) {
      if (isSelected) {
        binding.ypayInappssBackgroundSelectionBorder.showAnimated(100)
      } else {
        binding.ypayInappssBackgroundSelectionBorder.hideAnimated(100)
      }
    }
    this.isSelected = isSelected
  }

  private fun resetSelection() {
    binding.ypayInappssBackgroundSelectionBorder.visibility = GONE
    isSelected = false
  }

  private fun renderBorder() {
    val color = context.getColor(R.color.ypay_default_900)
    val selectedBorderWidth =
      context.resources.getDimensionPixelSize(dimen.ypay_grid_2)

    // The two layers share bounds and corner radius, and the second layer's stroke is drawn over
    // the first.
    binding.ypayInappssBackgroundSelectionBorder
      .background = LayerDrawable(
      arrayOf(
        GradientDrawable().apply {
          setStroke(
            context.resources.getDimensionPixelSize(dimen.ypay_carousel_item_internal_border),
            context.getColor(R.color.ypay_default_0),
          )
          setColor(Color.TRANSPARENT)
          cornerRadius = context.resources.getDimensionPixelSize(dimen.ypay_grid_16).toFloat()
          shape = GradientDrawable.RECTANGLE
        },
        GradientDrawable().apply {
          setStroke(
            selectedBorderWidth,
            color,
          )
          setColor(Color.TRANSPARENT)
          cornerRadius = context.resources.getDimensionPixelSize(dimen.ypay_grid_16).toFloat()
          shape = GradientDrawable.RECTANGLE
        },
      )
    )
  }

  private fun renderDefaultBackgroundColor() {
    // Cancels any pending image color, so it cannot replace this default after the fact.
    priorityBackgroundJob?.cancel()
    binding.ypayInappssBackgroundView.background = GradientDrawable().apply {
      setColor(context.getColor(R.color.ypay_static_carousel_item_color))
      cornerRadius = context.resources.getDimensionPixelSize(dimen.ypay_grid_16).toFloat()
      shape = GradientDrawable.RECTANGLE
    }
  }

  private fun renderPriorityBackgroundColor(color: CustomBackground.PriorityColor) {
    // If no bitmap or accent color is produced, the result is null and the background view is
    // cleared.
    priorityBackgroundJob = scope.launch {
      // The accent color of the loaded image, made translucent, becomes the background
      val colorBackground = withContext(Dispatchers.Default) {
        val bitmap = loadImage(context, color.urlColorSource)
        val backgroundColor = bitmap?.getAccentColor(180)
        backgroundColor?.let {
          // The alpha is (255 / 255f * 60).toInt() = 60 out of 255, which is about 24% opacity;
          // only the RGB channels come from the accent color.
          val backgroundColorWithOpacity = Color.argb(
            (255 / 255f * BACKGROUND_COLOR_OPACITY).toInt(),
            Color.red(it), Color.green(it), Color.blue(it)
          )

          GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimensionPixelSize(dimen.ypay_grid_16).toFloat()
            setColor(backgroundColorWithOpacity)
          }
        }
      }

      binding.ypayInappssBackgroundView.background = colorBackground
    }
  }

  private companion object {
    const val BACKGROUND_COLOR_OPACITY = 60f
  }

  @SuppressLint("CustomViewStyleable")
  private fun extractBackground(attrs: AttributeSet?): Background {
    // Reads the custom attribute and recycles the typed array before using the result.
    val typedArray = context.obtainStyledAttributes(
      attrs,
      styleable.PaymentMethodSelectableView, 0, 0
    )

    val extractedImage  = typedArray.extractDrawable(
      styleable.PaymentMethodSelectableView_ypay_background_drawable
    )
    typedArray.recycle()

    // If a drawable attribute is present, the view gets a PriorityColor background; otherwise it
    // gets Default. The background is rendered here, and init then renders it again through
    // render.
    val backgroundFromXml = extractedImage?.let {
      CustomBackground.PriorityColor(urlColorSource = "")
    } ?: Background.Default
    xmlDeclaredBackground = backgroundFromXml
    renderBackground(backgroundFromXml)
    return backgroundFromXml
  }
  // endregion [ Private ]

  // region [ Data ]
  data class State(val background: Background?, val isSelected: Boolean)
  // endregion [ Data ]

  init {
    /**
     * Passing isSelected = false matches the initial isSelected, so no border animation runs.
     */
    render(State(extractBackground(attrs), isSelected = false))

    /**
     * The outer container gets a white rounded rectangle, independent of the state-driven
     * background.
     */
    binding.ypayInappItemContainer.background = GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      cornerRadius = context.resources.getDimensionPixelSize(dimen.ypay_grid_16).toFloat()
      setColor(context.getColor(R.color.ypay_static_white))
    }
  }
}
