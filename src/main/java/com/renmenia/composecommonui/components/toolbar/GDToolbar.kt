/*
 * Draws an elevated, full-width top app bar whose content is a Box, so an optional navigation icon
 * sits at the start edge while an optional title stays centered over the whole bar width. Two
 * flags turn each piece on or off, and the icon is tinted from the SDK theme.
 */
package com.renmenia.composecommonui.components.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renmenia.composecommonui.GDSdkComposeTheme
import com.renmenia.composecommonui.toColor
import com.renmenia.greendotmobilesdk.R

/**
 * Shadow elevation of the TopAppBar, converted to dp where it is used.
 */
private const val DEFAULT_ELEVATION = 10

@Keep
@Suppress("Detekt.LongMethod")
@Composable
fun GDToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    isTitleVisible: Boolean = true,
    isNavIconVisible: Boolean = true,
    @DrawableRes navIcon: Int = R.drawable.gd_icon_close_body,
    onNavIconClick: (() -> Unit)? = null
) {
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        elevation = DEFAULT_ELEVATION.dp
    ) {
        // Box so the nav icon and the title can be aligned independently
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppBarDefaults.ContentPadding)
                .fillMaxHeight()
        ) {
            // The title aligns to the Box center rather than after the icon, so hiding the icon
            // does not move the title.
            if (isNavIconVisible) {
                // A null click handler becomes an empty lambda, so the button still shows and
                // takes clicks but does nothing.
                IconButton(
                    onClick = onNavIconClick ?: {},
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    // The tint replaces the drawable's own colors with the theme's
                    // toolbarIconColor.
                    Icon(
                        painter = painterResource(id = navIcon),
                        contentDescription = null,
                        tint = GDSdkComposeTheme.toolbarIconColor.toColor()
                    )
                }
            }
            if (isTitleVisible) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}
