/*
 * RecyclerView adapter that shows filter previews as circular images and gives the selected one a
 * 2dp border. lastPosSelected tracks the selection. A tap calls changeItemStatus, which clears the
 * old row, marks the new one and refreshes both, then passes the item to FilterListener. Binding
 * also records any item already flagged selected, so a selection set in the list data is cleared
 * correctly on a later tap.
 */
package com.example.alldocumentviewer.scanner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ListItemFilterBinding
import com.example.alldocumentviewer.other.dpToPixel

class FilterEffectsAdapter(
    private val context: Context,
    private var filterList: List<FilterEffectModel>,
    private var listener: FilterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no selected row is known yet.
     */
    private var lastPosSelected: Int = -1
    private var options: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_gallery)
        .error(R.drawable.ic_gallery)

    interface FilterListener {
        fun onFilterSelected(item: FilterEffectModel)
    }

    inner class MyViewHolder(private val binding: ListItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: FilterEffectModel, position: Int) {
            if (item.isSelected) {
                binding.circularImage.setBorderWidth(context.dpToPixel(2f))
                // Recording the position here lets a later tap clear a selection that came from
                // the data rather than from a tap.
                lastPosSelected = position
            } else {
                binding.circularImage.setBorderWidth(context.dpToPixel(0f))
            }
            item.image.let {
                Glide.with(context).load(item.image).apply(options).into(binding.circularImage)
            }
            binding.circularImage.setOnClickListener {
                // Uses the position captured at bind time, which matches the row as long as
                // filterList is not reordered.
                changeItemStatus(position, true)
                listener.onFilterSelected(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filterList[position]
        if (holder is MyViewHolder) {
            holder.bindData(item, position)
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    fun changeItemStatus(position: Int, status: Boolean) {
        // Clearing first keeps at most one tracked row selected. For example, with row 2 selected
        // and row 5 tapped, row 2 is set false and refreshed, then row 5 is set true and
        // refreshed. Tapping the already selected row clears it and sets it again.
        this.resetLastSelection()

        lastPosSelected = position

        this.filterList[position].isSelected = status


        notifyItemChanged(position)

    }

    private fun resetLastSelection() {
        // Without this guard the first selection would index position -1 and throw.
        if (lastPosSelected != -1) {
            this.filterList[lastPosSelected].isSelected = false
            this@FilterEffectsAdapter.notifyItemChanged(lastPosSelected)

        }
    }
}
