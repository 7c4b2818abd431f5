/*
 * Builds an adapter delegate that inflates the wizard settings row and binds only
 * WizardSettingsItem.Item entries into it. Clicking the row's root container reports the bound
 * item's id.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemWizardSettingsListItemBinding
import com.yandex.pay.inapps.base.presentation.features.usersettings.WizardSettingsItem

internal fun wizardInfoSettings(listItemClickHandler: (WizardSettingsItem.Id) -> Unit): AdapterDelegate<List<WizardSettingsItem>> =
    adapterDelegateViewBinding<WizardSettingsItem.Item, WizardSettingsItem, YpayItemWizardSettingsListItemBinding>(
        { layoutInflater, parent -> YpayItemWizardSettingsListItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Runs on every bind, so text and the click listener are replaced with the current item's
        // values.
        bind {
            binding.ypayTextTitleWizardSettings.text = item.title
            binding.ypayTextSubtitleWizardSettings.text = item.subtitle

            binding.ypayContainerRootWizardSettings.setOnClickListener {
                listItemClickHandler(item.id)
            }
        }
    }
