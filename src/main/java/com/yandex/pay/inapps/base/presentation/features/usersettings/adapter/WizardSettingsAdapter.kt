/*
 * Lists wizard settings through a single delegate and diffs entries by class and id.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.inapps.base.presentation.features.usersettings.WizardSettingsItem
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter

internal class WizardSettingsAdapter(
    listItemClickHandler: (WizardSettingsItem.Id) -> Unit
) : DiffUtilDelegationAdapter<WizardSettingsItem>(
    wizardInfoSettings(listItemClickHandler),
    diffCallback = AdapterCallback()
) {

    private class AdapterCallback : DiffUtil.ItemCallback<WizardSettingsItem>() {

        /**
         * Rows match only when both class and id agree, so items of different subclasses with the
         * same id count as different rows.
         */
        override fun areItemsTheSame(oldItem: WizardSettingsItem, newItem: WizardSettingsItem): Boolean =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        /**
         * Relies on equals, so any changed field in a matched row triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: WizardSettingsItem, newItem: WizardSettingsItem): Boolean =
            oldItem == newItem
    }
}
