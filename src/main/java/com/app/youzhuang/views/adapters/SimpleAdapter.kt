/*
 * RecyclerView adapter that attaches itself, with a vertical LinearLayoutManager, when it is
 * constructed, and binds each row through a lambda given the row view, position and item.
 */
package com.app.youzhuang.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SimpleAdapter<T>(
    recyclerView: RecyclerView,
    private val layoutId: Int,
    private val bind: (View, Int, T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = mutableListOf<T>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    fun submitList(list: List<T>) {
        // Copies into a new list, so later removals from items leave the caller's list alone;
        // notifyDataSetChanged then rebinds every row.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

    /**
     * Click handlers capture the position at bind time; full rebinds after each change keep that
     * position current.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bind(holder.itemView, position, items[position])
}
