/*
 * Lists tax document files as rows titled with typeTax and the file's year, and passes a tapped
 * file to onItemClick. items must be set before the adapter is first asked for its count.
 * onItemClick may stay null, in which case taps do nothing.
 */
package com.renmenia.documentcenter.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.docscenter.TaxDocumentFile
import com.renmenia.documentcenter.databinding.TermItemBinding
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

class TaxDocumentsAdapter(
    private val theme: ThemeModel?,
    private val typeTax: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
     * before attaching the adapter.
     */
    lateinit var items: List<TaxDocumentFile>
    var onItemClick: ((TaxDocumentFile) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TaxDocumentViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gd_sdk_document_center_item_statement, parent, false)
        return TaxDocumentViewHolder(itemView)
    }

    inner class TaxDocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TermItemBinding.bind(itemView)

        fun bind(file: TaxDocumentFile?) {
            binding.setTermModel(theme)

            // The listener is replaced on every bind, so a recycled row always reports the file it
            // currently shows.
            binding.root.setOnClickListener { handleClick(file) }
            // With a null file the year appears as the text null after typeTax.
            binding.title.text = "$typeTax ${file?.year}"
        }

        private fun handleClick(file: TaxDocumentFile?) {
            file?.let { onItemClick?.invoke(it) }
        }
    }
}
