/*
 * Shows user settings in a RecyclerView through two delegates: list rows report their id to the
 * first handler on click, and the wizard entry calls the second handler. The diff callback matches
 * rows across list updates so DiffUtil rebinds only the rows that changed.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.inapps.base.presentation.features.usersettings.UserSettingsItem
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter

internal class SettingsAdapter(
    listItemClickHandler: (id: String) -> Unit,
    wizardItemClickHandler: () -> Unit
) : DiffUtilDelegationAdapter<UserSettingsItem>(
    listItemDelegate(listItemClickHandler),
    wizardSettingsDelegate(wizardItemClickHandler),
    diffCallback = AdapterCallback()
) {

    /**
     * A row is identified by its subclass plus, for list rows, its itemId.
     */
    private class AdapterCallback : DiffUtil.ItemCallback<UserSettingsItem>() {

        override fun areItemsTheSame(oldItem: UserSettingsItem, newItem: UserSettingsItem): Boolean {
            // A class mismatch returns false early, so the later cast to ListItem always succeeds.
            if (oldItem::class != newItem::class) return false
            return when (oldItem) {
                is UserSettingsItem.ListItem -> oldItem.itemId == (newItem as? UserSettingsItem.ListItem)?.itemId
                // WizardSettings is matched without is, so there is only one wizard entry and any
                // two of them are the same row.
                UserSettingsItem.WizardSettings -> newItem is UserSettingsItem.WizardSettings
            }
        }

        /**
         * Compares by equals, so any field difference between matched rows causes a rebind.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: UserSettingsItem, newItem: UserSettingsItem): Boolean =
            oldItem == newItem
    }
}
