/*
 * Turns a flat list of TransactionDetailInfoUiModel entries into rows that hold either one
 * full-width entry or up to two side-by-side entries, and binds them to a details layout. setItems
 * does the grouping and must run before any rows appear. Each bind then fills in the texts and
 * applies optional line limits to each text view.
 */
package com.renmenia.commonui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.adapter.LinearDataAdapter.LinearDataModel.ItemInfo
import com.renmenia.commonui.adapter.DetailUiType.AltUiType
import com.renmenia.commonui.adapter.DetailUiType.DefaultUiType
import com.renmenia.commonui.databinding.DetailsSectionBinding
import com.renmenia.commonui.ext.EllipsizeOnLayoutListener
import com.renmenia.greendotmobilesdk.R

class LinearDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<LinearDataModel>? = null

    class LinearDataViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.gd_sdk_commonui_transaction_item, parent, false)
    ) {
        private val binding: DetailsSectionBinding = DetailsSectionBinding.bindView(itemView)
        /**
         * The ellipsizing listener is tracked per view so that a rebind of a recycled holder can
         * detach it.
         */
        private val layoutListeners = HashMap<TextView, EllipsizeOnLayoutListener>()
        private fun applyTextLimits(info: ItemInfo, view: TextView) {
            layoutListeners.remove(view)?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            // maxLines is reset to unlimited first so a limit from an earlier bind does not carry
            // over. It stays unlimited when no line count is set, or when both values are set but
            // either is zero or negative.
            view.maxLines = Int.MAX_VALUE
            if (info.limitContentLineCount != null) {
                if(info.expandEndTextLength != null) {
                    if (info.limitContentLineCount > 0 && info.expandEndTextLength > 0) {
                        EllipsizeOnLayoutListener(
                            view, info.limitContentLineCount, info.expandEndTextLength
                        ).also {
                            layoutListeners[view] = it
                            view.viewTreeObserver.addOnGlobalLayoutListener(it)
                        }
                    }
                } else {
                    view.maxLines = info.limitContentLineCount
                }
            }
        }


        fun bind(item: LinearDataModel) {
            binding.topLayout.isVisible = true
            if(item.infoSingle != null) {
               binding.bottomLayout.isVisible = false
            } else {
               // The bottom layout is made invisible rather than gone, so a left-only row keeps
               // the height of a two-entry row.
               binding.bottomLayout.isInvisible = item.infoRight == null
            }
            // The left-column texts come from the single entry, else the left entry, else they are
            // empty.
            binding.valueText.text = item.infoSingle?.title ?: item.infoLeft?.title ?: ""
            binding.subtitleText.text = item.infoSingle?.content ?: item.infoLeft?.content ?: ""
            binding.labelText.text = item.infoRight?.title ?: ""
            binding.titleText.text = item.infoRight?.content ?: ""

            item.infoSingle?.apply {
                applyTextLimits(this, binding.subtitleText)
            }

            item.infoLeft?.apply {
                applyTextLimits(this, binding.subtitleText)
            }

            item.infoRight?.apply {
                applyTextLimits(this, binding.titleText)
            }

            binding.executePendingBindings()
        }
    }

    fun setItems(list: List<TransactionDetailInfoUiModel>) {
        val tempItems = arrayListOf<LinearDataModel>()
        var linearItem: LinearDataModel? = null
        list.forEach { item ->
            if (item.content.isNotEmpty() || item.isSticky) {
                // A row is reused only when this entry is DefaultUiType and the current row holds
                // just a left entry. The first entry, an AltUiType entry or any other type starts
                // a new row. For example, Default A, Default B, Default C, Alt D gives the rows
                // [A|B], [C|], [D].
                linearItem = linearItem.takeIf { it == null ||
                        item.uiType is DefaultUiType && it.infoSingle == null && it.infoRight == null
                }
                    ?: LinearDataModel().also {
                    tempItems.add(it)
                }

                // The line limit and the end text length come from the type's labelRes and
                // iconRes.
                val itemInfo = ItemInfo(
                    title = item.title,
                    content = item.content,
                    limitContentLineCount = item.uiType.labelRes,
                    expandEndTextLength = item.uiType.iconRes
                )

                if(item.uiType is AltUiType) {
                    linearItem?.infoSingle = itemInfo
                } else if (linearItem?.infoLeft == null) {
                    linearItem?.infoLeft = itemInfo
                } else {
                    linearItem?.infoRight = itemInfo
                }


            }
        }
        this.items = tempItems
        notifyDataSetChanged()
    }
    /**
     * The count is zero until setItems has run.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinearDataViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val validItem = items?.get(position) ?: return
        val viewHolder = (holder as? LinearDataViewHolder) ?: return
        viewHolder.bind(validItem)
    }

    /**
     * Only setItems builds these rows, and it never sets infoSingle together with infoLeft or
     * infoRight.
     */
    data class LinearDataModel(
        var infoSingle: ItemInfo? = null,
        var infoLeft: ItemInfo? = null,
        var infoRight: ItemInfo? = null
    ) {
        data class ItemInfo(
            val title: String,
            val content: String,
            val limitContentLineCount: Int?,
            val expandEndTextLength: Int?
        )

    }

}
