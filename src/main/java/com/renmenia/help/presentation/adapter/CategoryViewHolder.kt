/*
 * Fills one settings row from a HelpEntryPoint: the theme, the entry's icon resource as the badge
 * value, and its title string resolved through resources. The entry itself is stored on the root
 * view under a tag key, so one listener shared by every row can tell rows apart through the
 * clicked view.
 */
package com.renmenia.help.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.domain.model.HelpEntryPoint
import com.renmenia.theme.model.ThemeModel

class CategoryViewHolder(
    private val binding: SettingDefaultRowBinding,
    private val theme: ThemeModel?,
    private val itemClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(category: HelpEntryPoint) {
        binding.run {
            setModel(theme)
            setBadgeCount(category.iconResId)
            // getString throws Resources.NotFoundException if titleResId is not a string resource.
            setSubtitle(root.context.resources.getString(category.titleResId))
            root.setTag(ViewIds.category_tag, category)
            root.setPreventFastClickListener(itemClickListener)
        }
    }
}
