/*
 * Holds what GDToolbar's params setter applies: a title and nav icon, each with a visibility flag,
 * plus the icon's content-description string.
 */
package com.renmenia.commonui.components.toolbar

import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes

data class ToolbarParams(
    val title: String = "",
    val isTitleVisible: Boolean = true,
    val isNavIconVisible: Boolean = true,
    val navIcon: Int = ResourceIds.default_nav_icon,
    val navIconContentDescription: Int = StringRes.nav_icon_content_description
)
