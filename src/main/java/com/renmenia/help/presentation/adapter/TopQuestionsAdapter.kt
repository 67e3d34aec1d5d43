/*
 * Shows frequently asked questions as tappable rows in a RecyclerView, plus a row that opens the
 * full FAQ list. Callers fill `items` with `ListItem` entries, and each entry's `viewType` picks
 * both the layout and the holder in `onCreateViewHolder`. `onBindViewHolder` hands the entry's
 * `FAQSearchResultItem` to the holder's `bind`. Taps go back to the caller through the two
 * constructor callbacks. Both holders apply the same `ThemeModel` to their data-bound layouts.
 */
package com.renmenia.help.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.help.databinding.HelpViewTextBinding
import com.renmenia.help.databinding.SingleTextBinding
import com.renmenia.help.presentation.data.FAQSearchResultItem
import com.renmenia.theme.model.ThemeModel

/**
 * `onTopQuestionClick` receives the tapped question's item; `onViewAllFAQClick` fires from the
 * view-all row's title.
 */
class TopQuestionsAdapter(
    private val theme: ThemeModel,
    private val context: Context,
    private val onTopQuestionClick: (FAQSearchResultItem) -> Unit,
    private val onViewAllFAQClick: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Publicly replaceable list read directly by every adapter callback; no notify call is made
     * anywhere in this adapter, so whoever changes it has to notify the adapter.
     */
    var items = ArrayList<ListItem>()

    /**
     * Only this value produces a question row; any other `viewType` in `items` becomes a view-all
     * row.
     */
    private val TYPE_TOP = 1

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // An entry whose `item` is null is never bound, so its holder keeps whatever listeners and
        // text it had from earlier binds or from inflation.
        if (holder is BaseViewHolder) {
            model.item?.let {
                holder.bind(context = context, item = it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For example, a `viewType` of 1 inflates the single-text layout, while 2 (or any other
        // value) inflates the help view-all layout.
        return if (viewType == TYPE_TOP) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.singleTextLayout, parent, false)
            TopQuestionViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.helpViewTextLayout, parent, false)
            ViewAllViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Shared contract that lets `onBindViewHolder` bind either row kind without knowing which one
     * it has.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(context: Context, item: FAQSearchResultItem)
    }

    inner class TopQuestionViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Created once per holder and reused every time RecyclerView recycles this view.
         */
        private var binding: SingleTextBinding = SingleTextBinding.bind(itemView)

        override fun bind(context: Context, item: FAQSearchResultItem) {
            binding.apply {
                setModel(theme)
                textView.text = item.question
                // The listener is replaced on every bind so that a recycled row reports the item
                // it now shows, not the one it showed before.
                textView.setPreventFastClickListener { view -> onTopQuestionClicked(item, view) }
                // Applies the theme binding right away instead of on the next frame, so a recycled
                // row does not briefly show stale styling.
                executePendingBindings()
            }

        }

        private fun onTopQuestionClicked(item: FAQSearchResultItem, view: View) {
            onTopQuestionClick(item)

        }
    }

    inner class ViewAllViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private var binding: HelpViewTextBinding = HelpViewTextBinding.bind(itemView)

        override fun bind(context: Context, item: FAQSearchResultItem) {
            binding.apply {
                setModel(theme)
                // Scans the whole list on each bind. For example, [question, question, view-all]
                // shows the divider, and [view-all] alone hides it.
                divider.visibility = if (items.any { it.viewType == TYPE_TOP }) View.VISIBLE else View.GONE

                title.setPreventFastClickListener { view ->
                    onViewAllClicked(view)
                }
            }
        }

        private fun onViewAllClicked(view: View) {
            onViewAllFAQClick()
        }
    }

    /**
     * Pairs an optional FAQ entry with the row kind that decides how it is drawn.
     */
    inner class ListItem(val item: FAQSearchResultItem?, val viewType: Int)
}
