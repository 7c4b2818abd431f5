/*
 * Shows a loading screen whose avatar, title, subtitle and back button are driven by LoadingState.
 * Subclasses supply a BaseLoadingViewModel. The binding is taken from the layout inflated in
 * onCreateView. Each state passed to render rewrites all four views, so none keeps a value left
 * over from an earlier state. Back-button clicks go to the view model's onBackPressed.
 */
package com.yandex.pay.inapps.base.presentation.features.loading

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentLoadingBinding
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding

/**
 * A placeholder with a loader, the user's avatar and optional messages.
 */
internal abstract class BaseLoadingFragment :
    BaseFragment<LoadingState, Any>() {

    protected abstract override val viewModel: BaseLoadingViewModel

    private val binding by viewBinding(YpayFragmentLoadingBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.ypay_fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks are forwarded to the view model, so back handling stays in BaseLoadingViewModel.
        // The listener is attached before super.onViewCreated runs.
        binding.ypayLoadingBackButton.setOnClickListener { viewModel.onBackPressed() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(state: LoadingState) {
        super.render(state)
        updateAvatar(state.avatarDrawable)
        updateMessages(state.titleId, state.subTitleId)
        updateBackPressed(state.isBackButtonEnabled)
    }

    private fun updateBackPressed(enabled: Boolean) {
        // Setting isVisible to false makes the view GONE, so a disabled button takes no space.
        // LoadingState defaults this to false.
        binding.ypayLoadingBackButton.isVisible = enabled
    }

    private fun updateAvatar(avatarDrawable: Drawable?) {
        // A null avatar falls back to the design module's placeholder, resolved with the current
        // theme. LoadingState's default avatar is null, which covers the time before user details
        // arrive.
        val drawable =
            avatarDrawable ?: ResourcesCompat.getDrawable(
                resources,
                DesignR.drawable.ypay_ic_avatar_placeholder,
                requireContext().theme
            )
        binding.ypayAvatar.setImageDrawable(drawable)
        // clipToOutline makes the image follow the view's outline, for example a rounded
        // background shape.
        binding.ypayAvatar.clipToOutline = true
    }

    private fun updateMessages(@StringRes titleId: Int?, @StringRes subTitleId: Int?) {
        // A null id yields an empty string, so a state without a title clears any text shown
        // before.
        binding.ypayLoadingTitle.text = titleId?.let { requireContext().getString(it) }.orEmpty()
        binding.ypayLoadingSubtitle.text =
            subTitleId?.let { requireContext().getString(it) }.orEmpty()
    }
}
