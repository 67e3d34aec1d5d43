package com.renmenia.greendotmobilesdk.features.menu.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.databinding.ThemeCardBaseBinding
import com.renmenia.greendotmobilesdk.features.menu.models.MenuItemInList
import com.renmenia.theme.model.ThemeModel

/**
 * The rows of one menu section: icon, title and, when it has one, the entry's count; a click hands
 * the entry to onClick.
 */
internal class MenuItemAdapter(
    private val items: List<MenuItemInList>,
    private val theme: ThemeModel,
    private val onClick: (MenuItemInList) -> Unit,
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    class MenuItemViewHolder(val binding: ThemeCardBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIdsMain.gd_sdk_main_view_item_menu, parent, false)
        return MenuItemViewHolder(ThemeCardBaseBinding.bind(view))
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            setModel(theme)
            titleView.text = item.title
            item.iconResId?.let { logoView.setImageResource(it) }
            // The count shows only when there is one to show (e.g. unread inbox messages).
            val count = item.count?.takeIf { it > 0 }
            subtitleView.visibility = if (count != null) View.VISIBLE else View.GONE
            subtitleView.text = count?.toString() ?: ""
            root.setOnClickListener { onClick(item) }
        }
    }

    override fun getItemCount() = items.size
}
