/*
 * Shows document rows in a RecyclerView: each row is inflated from the shared default row layout
 * and bound through SettingDefaultRowBinding with the theme. Clicking a row passes that row's
 * DocumentUiModel to onItemClick. Binding and ids are read straight from the items list by
 * position.
 */
package com.renmenia.documentcenter.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.documentcenter.domain.model.DocumentType
import com.renmenia.documentcenter.presentation.model.DocumentUiModel
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

internal class DocumentAdapter(
    private val theme: ThemeModel,
    private val onItemClick: (DocumentUiModel) -> Unit
) : RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>() {

    /**
     * Assigning a new list doesn't notify the adapter, so the caller has to trigger a refresh
     * before getItemCount and binding see the new rows.
     */
    var items: List<DocumentUiModel> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIdsMain.defaultRow, parent, false)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // The id comes from the type's hash, so a row keeps its id across list updates as long as
        // its type stays the same.
        return items[position].type.hashCode().toLong()
    }

    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SettingDefaultRowBinding = SettingDefaultRowBinding.bind(itemView)

        fun bind(item: DocumentUiModel) {
            binding.setModel(theme)
            binding.root.setOnClickListener { onItemClick(item) }
            binding.iconView.visibility =
                if (item.iconVisible) View.VISIBLE else View.GONE

            // When getIconResId returns null the subtitle is left empty, so no string lookup is
            // made.
            binding.setSubtitle(
                item.getIconResId()?.let { binding.subtitleView.context.getString(it) } ?: "")

            // Types without their own case here, such as TAX_1099_INT, fall back to the default
            // document icon.
            binding.setBadgeCount(when (item.type) {
                DocumentType.BANK_ACCOUNT_STATEMENTS -> ResourceIds.bankStatementsIcon
                DocumentType.PATH_2_CREDIT -> ResourceIds.pathToCreditIcon
                DocumentType.SECURED_CARD_STATEMENTS -> ResourceIds.securedCardIcon
                else -> ResourceIds.defaultDocumentIcon
            })
        }
    }
}
