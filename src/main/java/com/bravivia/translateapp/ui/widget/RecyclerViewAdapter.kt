/*
 * Base RecyclerView adapter that keeps its rows in a mutable list and adds case-insensitive
 * substring search through Filterable. Each mutator changes items and then sends RecyclerView the
 * matching range notification. The first time the filter runs, it copies items into
 * mOriginalValues. Searches then run on that copy on the filter's worker thread, and the matches
 * come back through setItems on the UI thread, replacing the visible list. mLock guards the copy,
 * which the worker thread and the add methods both touch.
 */
package com.bravivia.translateapp.ui.widget

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<VH>(), Filterable {
    /**
     * Removal is announced with the old count and insertion with the new one, so 5 old items and 3
     * new ones give remove(0, 5) and then insert(0, 3).
     */
    fun setItems(elements: Collection<T>) {
        notifyItemRangeRemoved(0, itemCount)
        items.clear()
        items.addAll(elements)
        notifyItemRangeInserted(0, itemCount)
    }

    val items : ArrayList<T> = ArrayList()

    /**
     * Lock used by the filter (see [getFilter]) to make a synchronized copy of
     * the original array of data.
     */
    private val mLock = Object()

    fun addItem(element: T) {
        addItem(element, true)
    }
    fun addItem(element: T, index: Int) {
        addItem(element, index, true)
    }

    /**
     * Passing notify as false lets a caller make several changes and send one notification itself.
     */
    fun addItem(element: T, notify: Boolean) {
        items.add(element)
        // An item added after the filter's snapshot is put into it too, so a later search keeps it.
        synchronized(mLock) { mOriginalValues?.add(element) }
        if (notify)
        // After the append, itemCount - 1 is the new element's position.
        notifyItemInserted(itemCount - 1)
    }
    fun addItem(element: T, index: Int, notify: Boolean) {
        items.add(index, element)
        // The element goes to the end of the search copy, whatever index it takes in items.
        synchronized(mLock) { mOriginalValues?.add(element) }
        if (notify)
            notifyItemInserted(index)
    }

    fun addItems(elements: Collection<T>) {
        items.addAll(elements)
        synchronized(mLock) { mOriginalValues?.addAll(elements) }
        // The range starts where the old list ended; 4 items plus 3 added gives insert(4, 3).
        notifyItemRangeInserted(itemCount - elements.size, elements.size)
    }

    fun removeItem(element: T) {
        // Looked up before removal, since the position is gone afterwards; only the first equal
        // element is removed.
        val index = items.indexOf(element)
        items.remove(element)
        notifyItemRemoved(index)
    }
    fun removeItem(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

     fun removeAll(collection: Collection<T>) {
        items.removeAll(collection)
         notifyDataSetChanged()
         // Clearing the copy makes the next filter run take a fresh one from the current items.
         mOriginalValues = null
    }

    fun clear() {
        // An empty list returns early, so no zero-length removal is sent.
        if ( itemCount == 0 ) { return }
        notifyItemRangeRemoved(0, itemCount)
        items.clear()
    }

    /**
     * Announces the whole current list as inserted without changing the data.
     */
    fun updateAll() {
        notifyItemRangeInserted(0, itemCount)
    }

    override fun getItemCount() = items.size

    // A copy of the unfiltered items, made the first time the filter runs.
    var mOriginalValues: ArrayList<T>? = null
    private var mFilter: ArrayFilter? = null
    override fun getFilter(): Filter {
        // Created once and then reused for every call.
        return mFilter ?: ArrayFilter().also { mFilter = it }
    }
    private inner class ArrayFilter : Filter() {
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            // The copy is taken only once, so later searches scan every item as it was then,
            // including items an earlier search hid.
            if (mOriginalValues == null) {
                synchronized(mLock) { mOriginalValues = ArrayList(items)
                }
            }
            // A null or empty query publishes a copy of the full list, which undoes any earlier
            // search.
            if (prefix == null || prefix.isEmpty()) {
                val list = synchronized(mLock) { ArrayList(mOriginalValues!!) }
                results.values = list
                results.count = list.size
            } else {
                // Both the query and each item's text are lowercased, so "Hel" matches "hello".
                val prefixString = prefix.toString().toLowerCase()
                val values: ArrayList<T> = synchronized(mLock) { ArrayList(mOriginalValues!!) }
                val count = values.size
                    val newValues = ArrayList<T>()

                    for (i in 0 until count) {
                        val value = values[i]
                        // Matching uses each item's toString, so subclasses control what is
                        // searchable through that method.
                        val valueText = value.toString().toLowerCase()

                        // First match against the whole, non-splitted value
                        if (valueText.contains(prefixString)) {
                            newValues.add(value)
                        } else {
                            val words = valueText.split(" ").dropLastWhile { it.isEmpty() }
                            for (word in words) {
                                if (word.contains(prefixString)) {
                                    newValues.add(value)
                                    break
                                }
                            }
                        }
                    }

                    results.values = newValues
                    results.count = newValues.size
            }

            return results
        }

        /**
         * Runs on the UI thread; the safe cast ignores results whose values are not a list.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {

            //noinspection unchecked
            (results.values as? List<T>)?.let { setItems(it) }
        }
    }
}
