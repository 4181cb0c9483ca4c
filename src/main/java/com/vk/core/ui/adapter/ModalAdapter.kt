package com.vk.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SimpleArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock

/**
 * Adapter with a single view type. Views come from layoutResId through layoutInflater when both
 * are set, and from fallbackView otherwise. The binder fills them, and clickListener receives
 * taps.
 */
public class ModalAdapter<Item : Any>(
    private val layoutInflater: LayoutInflater? = null,
    private val layoutResId: Int? = null,
    private val fallbackView: View? = null,
    private val selectable: Boolean = false,
    private val binder: Binder<Item>,
    private val clickListener: ClickListener<Item>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items
     */
    private val items: ArrayList<Item> = arrayListOf()

    // Selected items keyed by their position
    private val selectedItems by lazy { SimpleArrayMap<Int, Item>() }
    /**
     * Returns a new list in the order of the position map, not the order in which items were
     * selected. It is empty when nothing is selected.
     */
    public fun getSelectedItems(): List<Item> {
        val selected = selectedItems
        if (selected.isEmpty()) return emptyList()
        val values = ArrayList<Item>(selected.size())
        for (i in 0 until selected.size()) values.add(selected.valueAt(i))
        return values
    }

    /**
     * Returns count of items in list.
     *
     * @return count of items.
     */
    final override fun getItemCount(): Int = items.size

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     *
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When the inflater or the layout id is null, fallbackView must be non-null, or this
        // throws NullPointerException.
        val view: View =
            if (null != layoutInflater && null != layoutResId) layoutInflater.inflate(
                layoutResId,
                parent,
                false
            )
            else fallbackView!!
        return ModalHolder(view)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     *
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val modalHolder = holder as ModalAdapter<Item>.ModalHolder
        val item = items[position]
        // Clicks act on the position stored here, and it is only updated on the next bind.
        modalHolder.itemPosition = position
        modalHolder.item = item
        // The checked state is looked up by position, so a selection stays with its position
        // rather than with the item.
        if (selectable) binder.onBind(
            modalHolder.referrer,
            item,
            selectedItems.containsKey(position)
        )
        else binder.onBind(modalHolder.referrer, item)
    }

    /**
     * This toggles, so a second call on the same position deselects it. A position outside items
     * throws IndexOutOfBoundsException.
     */
    public fun select(position: Int) {
        if (selectedItems.containsKey(position)) selectedItems.remove(position)
        else selectedItems.put(position, items[position])
        notifyItemChanged(position)
    }

    /**
     * The given list is copied, so later changes to it are not seen. Selected positions are kept
     * unchanged.
     */
    public fun setItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    public inner class ModalHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        /**
         * Current item
         */
        public lateinit var item: Item
        /**
         * Holds -1 until the holder is first bound.
         */
        public var itemPosition: Int = -1

        init {
            // The click listener is set only when selection or clickListener needs it.
            if (selectable || null != clickListener) view.setOnClickListenerWithLock(this)
        }

        /**
         * Referrer
         */
        public val referrer = binder.onCreate(view)

        override fun onClick(v: View) {
            // The selection changes before the listener runs, so the listener sees it in
            // getSelectedItems.
            if (selectable) select(itemPosition)
            clickListener?.onClick(v, item)
        }
    }

    public interface ClickListener<Item> {

        /**
         * Called if view is clicked.
         *
         * @param item Clicked item.
         */
        public fun onClick(view: View, item: Item)
    }
}
