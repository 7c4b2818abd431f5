/*
 * Provides two AdapterDelegates 4 delegates that render UserSettingsItem rows with the same
 * list-item layout. listItemDelegate fills three text views from a ListItem and reports the row's
 * itemId on click. wizardSettingsDelegate shows fixed localized texts for the WizardSettings row
 * and calls onClick. Both inflate with attachToRoot false, so the RecyclerView attaches the view
 * itself.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.databinding.YpayItemUserSettingsListItemBinding
import com.yandex.pay.inapps.base.presentation.features.usersettings.UserSettingsItem
import com.yandex.pay.inapps.core.strings.R

internal fun listItemDelegate(
    listItemClickHandler: (itemId: String) -> Unit,
) = adapterDelegateViewBinding<
        UserSettingsItem.ListItem,
        UserSettingsItem,
        YpayItemUserSettingsListItemBinding
        >(
    viewBinding = { layoutInflater, parent ->
        YpayItemUserSettingsListItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    },
    block = {
        bind {
            // The listener is set again on every bind and reads item when the click happens, so a
            // recycled view reports the item it currently shows.
            binding.root.setOnClickListener {
                listItemClickHandler(item.itemId)
            }

            // The title, subtitle and third title views each take the matching field of the bound
            // ListItem.
            with(binding.ypayTextTitleUserSettings) {
                setSettingsText(settingsText = item.title)
            }
            with(binding.ypayTextSubtitleUserSettings) {
                setSettingsText(settingsText = item.subtitle)
            }
            with(binding.ypayTextThirdTitleUserSettings) {
                setSettingsText(settingsText = item.thirdTitle)
            }
        }
    }
)

internal fun wizardSettingsDelegate(
    onClick: () -> Unit,
) = adapterDelegateViewBinding<
        UserSettingsItem.WizardSettings,
        UserSettingsItem,
        YpayItemUserSettingsListItemBinding
        >(
    viewBinding = { layoutInflater, parent ->
        YpayItemUserSettingsListItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    },
    block = {
        bind {
            // This row listens on ypayContainerRootUserSettings, not on binding.root as the list
            // delegate does. The third title view is not set in this delegate.
            binding.ypayContainerRootUserSettings.setOnClickListener { onClick() }
            binding.ypayTextTitleUserSettings.setText(context.getString(R.string.ypay_development))
            binding.ypayTextSubtitleUserSettings.setText(context.getString(R.string.ypay_secret_chapter_for_wizards))
        }
    }
)
