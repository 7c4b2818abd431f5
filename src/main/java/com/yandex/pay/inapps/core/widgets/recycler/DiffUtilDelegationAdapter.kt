package com.yandex.pay.inapps.core.widgets.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Recycler view adapter with [DiffUtil.ItemCallback] and adapter delegates support.
 * @param delegates Adapter delegates are used to supply different view holders to the RecyclerView.
 * @param diffCallback Item compare callback for [DiffUtil].
 */
internal open class DiffUtilDelegationAdapter<TItem>(
    vararg delegates: AdapterDelegate<List<TItem>>,
    diffCallback: DiffUtil.ItemCallback<TItem>,
) : ListAdapter<TItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Delegates get view type ids in array order, so the same order must be passed each time for
     * view types to stay stable.
     */
    private val delegatesManager = AdapterDelegatesManager<List<TItem>>(*delegates)
    private val delegates = delegates.asList()

    override fun getItemViewType(position: Int): Int {
        // View type and binding both read ListAdapter's currentList, so a position always indexes
        // the same snapshot DiffUtil last applied.
        return delegatesManager.getItemViewType(currentList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(currentList, position, holder)
    }
}
