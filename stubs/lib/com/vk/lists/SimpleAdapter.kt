// Stand-in for VK's list library (com.vk.lists, not served): written from its callers.
package com.vk.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a [ListDataSet]: one row per item of the data set. The base has no
 * layout of its own, so an adapter that shows rows overrides [onCreateViewHolder] and
 * [onBindViewHolder].
 */
open class SimpleAdapter<I, VH : RecyclerView.ViewHolder>(
    val dataSet: ListDataSet<I> = ListDataSet()
) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        throw IllegalStateException("${javaClass.name} does not create view holders")

    override fun onBindViewHolder(holder: VH, position: Int) = Unit
}
