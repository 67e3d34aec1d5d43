/*
 * A RecyclerView adapter that renders bottom-sheet rows in one of two layouts and reports taps by
 * position. After reporting a tap it dismisses the owning dialog. Two holder kinds exist:
 * DialogItemViewHolder for SimpleItem rows and IconItemViewHolder for SubTitleItem rows. Binding
 * and click handling sit in companion helpers that receive the adapter explicitly. Selectable icon
 * rows share the iconViews list, so one tap can hide every stored icon and show only the tapped
 * row's icon. GDBottomDialogRecyclerView attaches the adapter first and sets itemListener
 * afterwards.
 */
package com.renmenia.commonui.bottomdialog.recycleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.bottomdialog.BaseBottomDialog
import com.renmenia.commonui.bottomdialog.BottomDialogConfig
import com.renmenia.commonui.databinding.BottomDialogBinding
import com.renmenia.commonui.databinding.BottomDialogItemBinding
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomDialogAdapter(
    private val items: List<BottomDialogItem>,
    private val dialog: BaseBottomDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * This is resolved lazily through getKoin on first use in bindContentItem, so a null
     * KoinHolder.koin throws there.
     */
    val themeModel: ThemeModel by inject()

    /**
     * When this is null, a tap only dismisses the dialog.
     */
    var itemListener: BottomDialogConfig.ItemSelectListener? = null

    /**
     * This holds the icon views of SubTitleItem rows, each stored once, so a selection can show
     * exactly one.
     */
    private val iconViews: ArrayList<ImageView> = arrayListOf()

    inner class DialogItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: BottomDialogItemBinding? = DataBindingUtil.bind(view)
    }

    inner class IconItemViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {

        /**
         * This is a separate lazy lookup from the adapter's themeModel and is the one bindIconItem
         * passes to the binding.
         */
        val themeModel: ThemeModel by inject()

        var binding: BottomDialogBinding? = DataBindingUtil.bind(view)

        override fun getKoin(): Koin =
            KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

    /**
     * The returned value picks the layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type

    }

    /**
     * A row is bound only when its item class matches its holder class; otherwise the helper's
     * type check skips it and the row keeps its inflated defaults.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is BottomDialogItem.SimpleItem) {
            bindContentItem(holder, this, position, item)
        } else if (item is BottomDialogItem.SubTitleItem) {
            bindIconItem(holder, this, position, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 3 gets the BottomDialogBinding layout, while 1 and any other value get the item
        // layout, so unknown types still render.
        return when (viewType) {
            1 -> {
                val binding =
                    BottomDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DialogItemViewHolder(binding.root)
            }
            3 -> {
                val binding = BottomDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                IconItemViewHolder(binding.root)
            }
            else -> {
                val binding =
                    BottomDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DialogItemViewHolder(binding.root)
            }
        }
    }

    /**
     * The binding is released when the row leaves the window; it is bound again only when
     * onBindViewHolder runs for that holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DialogItemViewHolder) {
            holder.binding?.unbind()
        } else if (holder is IconItemViewHolder) {
            holder.binding?.unbind()
        }
    }

    override fun getItemCount() = items.size

    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    companion object {
        private fun bindContentItem(
            holder: RecyclerView.ViewHolder,
            adapter: BottomDialogAdapter,
            position: Int,
            item: BottomDialogItem.SimpleItem
        ) {
            if (holder is DialogItemViewHolder) {
                holder.binding?.setTheme(adapter.themeModel)
                holder.binding?.setBottomDialogItem(item)
                holder.binding?.iconView?.setImageResource(item.itemResId)
                holder.binding?.executePendingBindings()
                // The position captured at bind time is what the listener receives.
                holder.itemView.setOnClickListener {
                    onContentItemClick(
                        adapter,
                        position,
                        it
                    )
                }
            }
        }

        private fun bindIconItem(
            holder: RecyclerView.ViewHolder,
            adapter: BottomDialogAdapter,
            position: Int,
            item: BottomDialogItem.SubTitleItem
        ) {
            if (holder is IconItemViewHolder) {
                holder.binding?.setModel(holder.themeModel)
                holder.binding?.let { binding ->
                    binding.setModel(binding.model)
                    binding.setItem(item)
                    holder.binding?.iconView?.setImageResource(item.itemResId)
                    binding.executePendingBindings()
                }

                // The icon is looked up by id in the row view rather than through the binding, and
                // this is the view that selection toggles.
                val iconView: ImageView = holder.itemView.findViewById(R.id.icon)

                // Each icon view is stored once, however often its holder is bound again.
                if (!adapter.iconViews.contains(iconView)) {
                    adapter.iconViews.add(iconView)
                }

                holder.itemView.setOnClickListener {
                    onIconItemClick(
                        item,
                        adapter,
                        position,
                        it
                    )
                }
            }
        }

        private fun onContentItemClick(adapter: BottomDialogAdapter, position: Int, view: View) {
            adapter.itemListener?.onItemSelected(position)
            dismissDialog(adapter)
        }

        private fun onIconItemClick(
            item: BottomDialogItem.SubTitleItem,
            adapter: BottomDialogAdapter,
            position: Int,
            view: View
        ) {
            // Every stored icon is hidden, then the tapped row's icon is shown, so at most one is
            // visible. For example, tapping row 2 after row 0 hides row 0's icon and shows row
            // 2's.
            if (item.isItemSelectable) {
                adapter.iconViews.forEach {
                    it.visibility = View.GONE
                }
                view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            }

            adapter.itemListener?.onItemSelected(position)
            // Dismissal is posted to the view's queue, so the listener call and the icon change
            // run first; content rows dismiss at once instead.
            view.post {
                dismissDialog(adapter)
            }

        }

        private fun dismissDialog(adapter: BottomDialogAdapter) {
            adapter.dialog.dismiss()
        }
    }


}
