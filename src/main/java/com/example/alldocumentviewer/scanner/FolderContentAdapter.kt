/*
 * Shows a scanned folder's pages in a RecyclerView list that ends with an add-page item, and
 * mirrors each change to the view model. Every mutator works only on the pages before that item,
 * using pageCount() as the boundary. Each then sends the RecyclerView the matching notify call and
 * hands a fresh copy to publish. Page rows show the image and a 1-based page number, and report
 * taps and removals by their current adapter position. The trailing item only calls onAddPage.
 */
package com.example.alldocumentviewer.scanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.alldocumentviewer.FolderContentViewmodel
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.databinding.ItemSignatureBinding
import com.example.alldocumentviewer.models.HomeModel

// Pages of a scanned folder, followed by an "add page" item; the list is mirrored in the view model
class FolderContentAdapter(
    private val viewModel: FolderContentViewmodel,
    private val listener: FileListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FileListener {
        fun onImageClick(fileModel: HomeModel, position: Int)
        fun onAddPage()
    }

    /**
     * Starts as just the add-page item. It must stay declared above the init block, because Kotlin
     * runs property initializers and init blocks in order and publish reads this list.
     */
    private val fileList = arrayListOf(addPageModel())

    init {
        publish()
    }

    // the pages and, last, the add page item
    fun geFileGrpList(): ArrayList<HomeModel> = ArrayList(fileList)

    /**
     * Inserting at pageCount() keeps the add-page item last: with [p1, p2, add], pageCount is 2,
     * so the new pages land from index 2 on.
     */
    fun addAllFiles(list: List<HomeModel>) {
        val start = pageCount()
        fileList.addAll(start, list)
        notifyItemRangeInserted(start, list.size)
        publish()
    }

    fun addNewFileModel(model: HomeModel) {
        val position = pageCount()
        fileList.add(position, model)
        notifyItemInserted(position)
        publish()
    }

    fun replaceModel(model: HomeModel, position: Int) {
        // Positions outside the pages, the add-page item's included, are ignored.
        if (position !in 0 until pageCount()) return
        fileList[position] = model
        notifyItemChanged(position)
        publish()
    }

    fun clearList() {
        val count = pageCount()
        // Removes only the page range, leaving the add-page item as the single element.
        fileList.subList(0, count).clear()
        notifyItemRangeRemoved(0, count)
        publish()
    }

    private fun removePage(position: Int) {
        if (position !in 0 until pageCount()) return
        fileList.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one are rebound so their numbers move down: removing index 1 of
        // [p1, p2, p3, add] makes p3 show 2 instead of 3.
        notifyItemRangeChanged(position, fileList.size - position)
        publish()
    }

    /**
     * Counted by type, so the result does not depend on where the add-page item sits.
     */
    private fun pageCount(): Int = fileList.count { it.type != CamModuleType.AddNewItem }

    /**
     * A copy is sent, so later edits to fileList do not change the list the view model holds.
     */
    private fun publish() {
        viewModel.setFileList(ArrayList(fileList))
    }

    /**
     * Layout ids serve as view types, so onCreateViewHolder can pick the layout straight from the
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (fileList[position].type == CamModuleType.AddNewItem) R.layout.add_page_item
        else R.layout.item_signature
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.add_page_item) {
            AddPageViewHolder(inflater.inflate(R.layout.add_page_item, parent, false))
        } else {
            PageViewHolder(ItemSignatureBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PageViewHolder -> holder.bind(fileList[position], position)
            is AddPageViewHolder -> holder.itemView.setOnClickListener { listener.onAddPage() }
        }
    }

    override fun getItemCount(): Int = fileList.size

    inner class PageViewHolder(private val binding: ItemSignatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeModel, position: Int) {
            Glide.with(binding.imagePdf).load(item.docFile).into(binding.imagePdf)
            binding.txtPage.text = (position + 1).toString()
            binding.imagePdf.setOnClickListener {
                // The position is read at tap time because the bound one can be stale after
                // removals. NO_POSITION means the row is being removed, so the tap is dropped.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) listener.onImageClick(fileList[pos], pos)
            }
            binding.imgClose.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) removePage(pos)
            }
        }
    }

    inner class AddPageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private fun addPageModel() = HomeModel().apply { type = CamModuleType.AddNewItem }
    }
}
