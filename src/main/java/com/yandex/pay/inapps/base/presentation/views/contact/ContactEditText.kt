package com.yandex.pay.inapps.base.presentation.views.contact

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.yandex.pay.inapps.base.R.layout
import com.yandex.pay.inapps.base.databinding.YpayViewContactFieldInputEmptyBinding
import com.yandex.pay.inapps.base.utils.defaultPhoneMask
import com.yandex.pay.inapps.core.design.R.styleable
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.design.extensions.setAccessibilityNodeClassInfo
import com.yandex.pay.inapps.core.design.extensions.show
import com.yandex.pay.inapps.core.typography.R.style
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/**
 * The ContactEditText class represents a customizable text input field.
 * It is an extension of [FrameLayout] and provides various features
 * such as input type, hint, error handling, and field handling.
 *
 * @param context The context used for constructing the view.
 * @param attrs The attribute set defined in XML.
 * @param defStyleAttr The default style attribute resource ID.
 * @param defStyleRes The default style resource ID.
 */
class ContactEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: YpayViewContactFieldInputEmptyBinding
    private val emptyStateConstraintSet = ConstraintSet()
    private val notEmptyStateConstraintSet = ConstraintSet()
    private var hasFocus = false
    private var state: EditTextState

    private var isDoneAction = false

    /**
     * The handler function for field changes.
     *
     * @param string The new value of the field.
     */
    var fieldHandler: ((String) -> Unit)? = null

    init {
        binding = YpayViewContactFieldInputEmptyBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
            /* attachToParent = */ true
        )
        emptyStateConstraintSet.clone(context, layout.ypay_view_contact_field_input_empty)
        notEmptyStateConstraintSet.clone(context, layout.ypay_view_contact_field_input_not_empty)
        // The state must be assigned before setupViews, because the focus listener reads it.
        state = EditTextState(text = "")
        setupInputType(attrs)
        setupHint(attrs)
        setupViews()
    }

    /**
     * Sets the done action for the EditText.
     *
     * @param isDoneAction Whether the done action is enabled or not.
     */
    fun setDoneAction(isDoneAction: Boolean) {
        this.isDoneAction = isDoneAction
        if (isDoneAction) {
            binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_DONE or
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
        } else {
            binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_NEXT or
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
    }

    /**
     * Sets the focus to the EditText, shows the soft input,
     * and sets the cursor position to the end of the text.
     */
    private fun setFocused() {
        binding.ypayInputText.requestFocus()
        // Puts the cursor after the existing text, so typing appends.
        binding.ypayInputText.setSelection(binding.ypayInputText.text.length)
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        inputMethodManager.showSoftInput(
            /* view = */ binding.ypayInputText,
            /* flags = */InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Updates the text and error state of the ContactEditText.
     *
     * @param state The new state to update the ContactEditText with.
     */
    fun update(state: EditTextState) {
        // Skipping an unchanged text keeps the cursor in place and avoids firing afterTextChanged,
        // which would call fieldHandler again with the same value and could loop back into update.
        if (state.text != binding.ypayInputText.text.toString()) {
            binding.ypayInputText.setText(state.text)
        }
        // The state is stored after setText, so the focus listener re-applies whatever was last
        // passed to update.
        this.state = state
        handleTextChanges(state.text, state.errorState)
    }

    /**
     * Handles the changes in the text and error state.
     *
     * @param text The new text value.
     * @param state The new error state.
     */
    private fun handleTextChanges(text: String, state: ErrorState) {
        // Despite the names, this choice depends only on the text: non-empty text uses the
        // not-empty constraint set with the small hint style, and empty text uses the empty set
        // with the larger hint.
        if (text.isNotEmpty()) {
            setupNotFocusedMode()
        } else {
            setupFocusedMode()
        }

        // The clear indicator shows only while the field both has text and has focus; losing focus
        // hides it even when text remains.
        if (text.isNotEmpty() && hasFocus) {
            setupNotEmptyMode()
        } else {
            setupEmptyMode()
        }
        setupErrorState(state)

        val transition = AutoTransition()
        // Duration in milliseconds; the transition is scoped to contentRoot.
        transition.duration = 150
        TransitionManager.beginDelayedTransition(binding.contentRoot, transition)
    }

    /**
     * Sets up the views and their event handling.
     */
    private fun setupViews() {
        binding.root.setOnClickListener { setFocused() }

        binding.ypayClearIndicator.setOnClickListener {
            // Clearing goes through the TextWatcher, so fieldHandler receives an empty string; the
            // visual state changes only when the owner calls update.
            binding.ypayInputText.setText("")
        }

        binding.ypayInputHint.setOnClickListener {
            setFocused()
        }
        // Lets accessibility services announce the hint as an edit field, since tapping it focuses
        // the input.
        binding.ypayInputHint.setAccessibilityNodeClassInfo {
            EditText::class.java.name
        }

        // hasFocus must be set before update, because handleTextChanges reads it to decide whether
        // to show the clear indicator.
        binding.ypayInputText.setOnFocusChangeListener { _, doFocus ->
            hasFocus = doFocus
            update(state)
        }
        binding.ypayInputText.clearAnimation()
        // This is the default until setDoneAction is called. NO_EXTRACT_UI keeps the keyboard from
        // opening a fullscreen editor in landscape.
        binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_NEXT or
            EditorInfo.IME_FLAG_NO_EXTRACT_UI
        binding.ypayInputText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    fieldHandler?.invoke(text.toString())
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
    }

    /**
     * Sets up the empty mode for the ContactEditText.
     */
    private fun setupEmptyMode() {
        binding.ypayClearIndicator.hide()
    }

    /**
     * Sets up the not empty mode for the ContactEditText.
     */
    private fun setupNotEmptyMode() {
        binding.ypayClearIndicator.show()
    }

    /**
     * Sets up the focused mode for the ContactEditText.
     */
    private fun setupFocusedMode() {
        emptyStateConstraintSet.applyTo(binding.root)
        TextViewCompat.setTextAppearance(binding.ypayInputHint, style.YPayTextAppearance_Text_M_Secondary)
    }

    /**
     * Sets up the not focused mode for the ContactEditText.
     */
    private fun setupNotFocusedMode() {
        notEmptyStateConstraintSet.applyTo(binding.root)
        TextViewCompat.setTextAppearance(binding.ypayInputHint, style.YPayTextAppearance_Text_S_Secondary)
    }

    /**
     * Sets up the error state for the ContactEditText.
     *
     * @param state The new error state to set.
     */
    private fun setupErrorState(state: ErrorState) {
        // Valid also clears the text, so a later Error always shows only its own description.
        if (state is ErrorState.Error) {
            binding.ypayInputError.show()
            binding.ypayInputError.text = state.description
        } else if (state is ErrorState.Valid) {
            binding.ypayInputError.hide()
            binding.ypayInputError.text = ""
        }
    }

    /**
     * Sets up the input type for the ContactEditText.
     *
     * @param attrs The attribute set defined in XML.
     */
    private fun setupInputType(attrs: AttributeSet?) {
        val inputType = extractInputType(attrs)
        when (inputType) {
            EditTextInputType.TEXT -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_TEXT
            }

            EditTextInputType.PHONE -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_PHONE
                val phoneMask = MaskFormatWatcher(defaultPhoneMask())
                phoneMask.installOn(binding.ypayInputText)
            }

            EditTextInputType.EMAIL -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }
    }

    /**
     * Sets up the hint for the ContactEditText.
     *
     * @param attrs The attribute set defined in XML.
     */
    private fun setupHint(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable.ContactEditText,
            0,
            0
        )
        try {
            val hint =
                typedArray.getString(styleable.ContactEditText_ypay_contact_edit_text_hint)
            // A missing hint attribute becomes an empty string, and the content description
            // mirrors the hint.
            binding.ypayInputHint.text = hint ?: ""
            binding.ypayInputHint.contentDescription = hint ?: ""
        } finally {
            // recycle runs in finally, so the TypedArray is released even if reading fails.
            typedArray.recycle()
        }
    }

    /**
     * Extracts the input type of the ContactEditText from
     * the attribute set defined in XML.
     *
     * @param attrs The attribute set defined in XML.
     * @return The input type of the ContactEditText.
     */
    private fun extractInputType(attrs: AttributeSet?): EditTextInputType {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable.ContactEditText,
            0,
            0
        )
        return try {
            val value = typedArray.getInt(
                styleable.ContactEditText_ypay_contact_edit_text_input_type,
                0
            )
            // The XML integer is used as an enum ordinal: 0 is TEXT, 1 is PHONE, 2 is EMAIL. A
            // missing attribute (default 0) or an out-of-range value falls back to TEXT.
            EditTextInputType.values().getOrNull(value) ?: EditTextInputType.TEXT
        } finally {
            typedArray.recycle()
        }
    }

    private companion object {}

    /**
     * An enum class defining the input types available for ContactEditText.
     */
    enum class EditTextInputType {
        /**
         * Reordering these entries changes how existing XML input-type values are read.
         */
        TEXT,
        PHONE,
        EMAIL
    }

    data class EditTextState(
        val text: String,
        val errorState: ErrorState = ErrorState.Valid
    )

    sealed interface ErrorState {
        object Valid : ErrorState

        data class Error(
            val description: String
        ) : ErrorState
    }
}
