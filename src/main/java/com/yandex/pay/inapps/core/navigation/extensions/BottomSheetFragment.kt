/*
 * Extension helpers that let a fragment find the BottomSheetContainerHolder above it in the
 * fragment hierarchy and set up its shared-element transitions. The strict lookup walks
 * parentFragment links and throws if no holder is found. The OrNull and
 * isFragmentShownInBottomSheet variants turn that failure into null or false. The enter transition
 * stretches the fragment's root view once its animation completes. The return transition uses
 * slide-right animators and hides the sheet when it finishes.
 */
package com.yandex.pay.inapps.core.navigation.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.pay.inapps.core.design.R.animator
import com.yandex.pay.inapps.core.design.extensions.screenHeight
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.inapps.core.navigation.bottomsheet.transaction.BottomSheetTransition
import com.yandex.pay.inapps.core.typography.R.dimen

internal interface BottomSheetFragment {

    // Walks up the parent fragments until a BottomSheetContainerHolder is found.
    fun Fragment.getBottomSheetContainerHolder(): BottomSheetContainerHolder {
        var currentFragment: Fragment? = this
        // The walk starts with the fragment itself, so a fragment that is itself a holder returns
        // itself. It ends with null once the topmost fragment has no parent.
        while (currentFragment !is BottomSheetContainerHolder && currentFragment != null) {
            currentFragment = currentFragment.parentFragment
        }
        return if (currentFragment is BottomSheetContainerHolder) {
            currentFragment
        } else {
            // error throws IllegalStateException, which is the exception the OrNull variant
            // catches.
            error("Fragment is not a child of BottomSheetContainerHolder")
        }
    }

    fun Fragment.getBottomSheetContainerHolderOrNull(): BottomSheetContainerHolder? =
        try {
            getBottomSheetContainerHolder()
        } catch (e: IllegalStateException) {
            null
        }

    fun Fragment.isFragmentShownInBottomSheet(): Boolean =
        getBottomSheetContainerHolderOrNull() != null

    fun Fragment.setAnimationSharedElement() {
        // The holder is passed as a lambda instead of being looked up here, so setting the
        // transition does not itself require a holder.
        sharedElementEnterTransition = BottomSheetTransition { getBottomSheetContainerHolder() }.apply {
            // requireView throws if the fragment has no view when the animation completes.
            onAnimationCompleteListener = {
                maximizeBottomSheetFragmentHeight(requireView())
            }
        }

        sharedElementReturnTransition = BottomSheetTransition(
            animator.ypay_slide_in_to_right,
            animator.ypay_slide_out_to_right
        ) { getBottomSheetContainerHolder() }.apply {
            // This uses the null-tolerant lookup, so a fragment already detached from any holder
            // when the animation ends skips hiding instead of crashing.
            onAnimationCompleteListener = {
                getBottomSheetContainerHolderOrNull()?.hideBottomSheet()
            }
        }
    }

    fun Fragment.maximizeBottomSheetFragmentHeight(rootView: View) {
        val layoutParams = rootView.layoutParams
        // The height is the screen height minus the handle size; for example, 2000 px minus a 48
        // px handle gives a 1952 px root view.
        layoutParams.height =
            screenHeight - resources.getDimensionPixelSize(
                dimen.ypay_bottomsheet_top_handle
            )
        rootView.layoutParams = layoutParams
    }
}
