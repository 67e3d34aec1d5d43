/*
 * Provides the SDK's shared Compose building blocks: a blocking progress overlay, a full-screen
 * result screen, a self-dismissing modal dialog and two themed buttons. Colors, corner radius,
 * fonts and text size all come from GDSdkComposeTheme, and nullable theme values fall back to
 * fixed defaults at the point of use. The result screen and the dialog both end in a
 * GDBorderlessButton, so its styling governs their action. Both full-screen views install a no-op
 * BackHandler, and the dialog keeps its own visibility state, which it clears before calling the
 * caller's callback.
 */
package com.renmenia.composecommonui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import com.renmenia.commonui.components.GDProgressView
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.composecommonui.GDSdkComposeTheme
import com.renmenia.composecommonui.GDSdkPreview
import com.renmenia.composecommonui.getComposeFontFamily
import com.renmenia.composecommonui.getComposeFontWeight
import com.renmenia.composecommonui.toColor
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Covers all of the available space with a translucent grey layer and hosts the view-based
 * progress widget. The factory passes a Context, so it builds the imported view class rather than
 * calling this composable again.
 */
@Composable
fun GDProgressView(
    modifier: Modifier = Modifier
) {
    // While this is composed, the empty handler takes back presses, so system back cannot leave
    // the screen during loading.
    BackHandler(
        enabled = true,
        onBack = {}
    )
    // Giving a non-null onReset lets Compose reuse the hosted view instead of discarding it.
    // Nothing needs resetting, so the lambda is empty.
    AndroidView(
        factory = { context -> GDProgressView(context) },
        modifier = modifier
            .fillMaxSize()
            .background(color = GDSdkComposeTheme.greyTransparent3.toColor()),
        onReset = {}
    )
}

/**
 * Draws a full-screen result page with an icon from the ModalStyle's resId, an optional title and
 * message, and one action button. Leaving it depends entirely on the caller reacting to
 * onPositiveButtonClick.
 */
@Composable
fun GDModalResultView(
    modifier: Modifier = Modifier,
    icon: ModalStyle = ModalStyle.ERROR,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onPositiveButtonClick: () -> Unit
) {
    // Back presses are consumed, so the button is the only way forward from this screen.
    BackHandler(
        enabled = true,
        onBack = {}
    )
    androidx.compose.material.Surface(
        modifier = modifier.fillMaxSize(),
        color = GDSdkComposeTheme.greyTransparent9.toColor()
    ) {
        Column(
            horizontalAlignment = CenterHorizontally
        ) {
            // weight(1f) gives this Box all the height the button leaves free. The icon and texts
            // center in that remaining space while the button stays pinned near the bottom with
            // 48dp below it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
            ) {
                // Icon, title and message centered in the space above the button
                Column(
                    modifier = Modifier
                        .align(Alignment.Center),
                    horizontalAlignment = CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = icon.resId),
                        contentDescription = null,
                    )
                    // A null title drops the Text entirely, but an empty string still renders a
                    // padded empty line. The dialog below skips empty strings as well.
                    title?.let {
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            text = title,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6
                        )
                    }
                    message?.let {
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            text = message,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
            // When buttonText is null, the label falls back to the SDK's default string resource.
            GDBorderlessButton(
                text = buttonText ?: stringResource(StringRes.defaultButtonText),
                onClick = onPositiveButtonClick,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 48.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Shows a centered card dialog with an optional icon, title, message and a single button. Passing
 * null for icon removes the image, while the default shows the warning icon.
 */
@Composable
fun GDModalDialog(
    icon: ModalIcon? = ModalIcon.WARNING,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onPositiveButtonClick: () -> Unit
) {
    // remember keeps the visibility flag across recompositions, starting as shown. Once it is
    // false, new arguments cannot reopen the dialog. Only leaving and re-entering composition
    // resets the flag to true.
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        // Back press and outside taps are both disabled, so dismissal normally happens through the
        // button. usePlatformDefaultWidth = false lets the card span the window width minus its
        // 16dp padding.
        androidx.compose.ui.window.Dialog(onDismissRequest = {
            openDialog.value = false
        }, properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ), content = {
            Card(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                elevation = 0.dp,
                shape = RoundedCornerShape(
                    (GDSdkComposeTheme.btnRadius ?: 8).dp
                )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalAlignment = CenterHorizontally
                ) {
                    // The painter reads drawableId from the ModalIcon, which differs from the
                    // resId used by GDModalResultView's ModalStyle.
                    icon?.let {
                        Image(
                            painter = painterResource(id = icon.drawableId),
                            contentDescription = null,
                            modifier = Modifier.size(58.dp)
                        )
                    }
                    title?.let {
                        // Both null and empty titles are skipped, so no stray 8dp gap appears.
                        if (it.isNotEmpty()) {
                            Text(text = it, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
                        }
                }
                    message?.let {
                        if (it.isNotEmpty()) {
                            Text(text = it, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
                        }
                }
                    // The button hides the dialog before running the callback, so the dialog is
                    // already gone even if the callback does nothing.
                    GDBorderlessButton (
                        text =  buttonText ?: stringResource(StringRes.defaultButtonText),
                        onClick = {openDialog.value = false
                            onPositiveButtonClick()},
                        modifier = Modifier.padding(top=8.dp).fillMaxWidth()
                    )
            }
            }
        })
    }
}
@Composable
fun PreviewCustomView() {
    GDSdkPreview {
    }
}

/**
 * Draws a transparent button with a 1dp border and themed text. The enable flag switches both the
 * border color and the text color to their faded disabled variants.
 */
@Composable
fun GDOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true
) {
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enable,
        border = BorderStroke(
            width = 1.dp,
            color = if (enable) {
                GDSdkComposeTheme.primary.toColor()
            } else {
                // The disabled border is grey6 faded by disabledAlpha. For example, a null
                // disabledAlpha gives 0.5f, so the border is drawn at half opacity.
                GDSdkComposeTheme.grey6.toColor().copy(alpha = GDSdkComposeTheme.disabledAlpha ?: 0.5f)
            }
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = GDSdkComposeTheme.outlinedButtonTextColor.toColor(),
            disabledContentColor = GDSdkComposeTheme.outlinedButtonDisabledTextColor.toColor().copy(alpha = GDSdkComposeTheme.disabledAlpha ?: 0.5f)
        )
    ) {
        // Uses the same text style as GDBorderlessButton: theme font weight and family, and
        // btnTextSize in sp, falling back to 16sp when it is null.
        Text(
            text = text,
            style = TextStyle(
                fontWeight = GDSdkComposeTheme.buttonTextAttributesFontWeight.getComposeFontWeight(),
                fontFamily = GDSdkComposeTheme.primaryFontFamily.getComposeFontFamily(),
                fontSize = (GDSdkComposeTheme.btnTextSize ?: 16).sp
            )
        )
    }
}

/**
 * Fills the button with the theme's secondary color and light text. When disabled, it keeps the
 * same background faded by disabledAlpha, which defaults to 0.5f, and switches the text to faded
 * grey5.
 */
@Composable
fun GDBorderlessButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enable,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = GDSdkComposeTheme.secondary.toColor(),
            disabledBackgroundColor = GDSdkComposeTheme.secondary.toColor().copy(alpha = GDSdkComposeTheme.disabledAlpha ?: 0.5f),
            contentColor = GDSdkComposeTheme.textLight.toColor(),
            disabledContentColor = GDSdkComposeTheme.grey5.toColor().copy(alpha = GDSdkComposeTheme.disabledAlpha ?: 0.5f)
        )
    ) {
        // Keeps the text style identical to GDOutlinedButton so both button kinds match side by
        // side.
        Text(
            text = text,
            style = TextStyle(
                fontWeight = GDSdkComposeTheme.buttonTextAttributesFontWeight.getComposeFontWeight(),
                fontFamily = GDSdkComposeTheme.primaryFontFamily.getComposeFontFamily(),
                fontSize = (GDSdkComposeTheme.btnTextSize ?: 16).sp
            )
        )
    }
}
