/*
 * Builds the cash-deposit landing page in Jetpack Compose. LandingRoute logs a page view, observes
 * the view model's landing state, and shows either a progress indicator or LandingScreen.
 * LandingScreen shows a card with one tappable row per deposit option that the Success state
 * enables, followed by a footer text. Each row is a LandingItemElement, and its click is forwarded
 * to the navigation callback that the caller supplies.
 */
package com.renmenia.ecash.presentation.landing

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.renmenia.composecommonui.GDSdkComposeTheme
import com.renmenia.composecommonui.GDSdkScreen
import com.renmenia.composecommonui.components.GDProgressView
import com.renmenia.composecommonui.toColor
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes

import org.koin.androidx.compose.koinViewModel

@Composable
fun LandingRoute(
    onDepositWithAppClick: () -> Unit,
    onDepositWithCardClick: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: ECashLandingViewModel = koinViewModel()
) {
    // The key is the constant null, so the effect runs once each time the route enters
    // composition, not on every recomposition. It would only run again if the route left
    // composition and came back.
    LaunchedEffect(null) { viewModel.trackPageView("CashDeposit") }

    // The flow is collected only while the lifecycle is at least STARTED, so the view model's
    // state is not observed while the screen is in the background.
    val uiState: LandingState by viewModel.landingState.collectAsStateWithLifecycle()
    // Initial shows a spinner and Success shows the content. Every other state falls into the
    // empty else branch and draws nothing inside this route.
    when (val state = uiState) {
        is LandingState.Initial -> {
            GDProgressView()
        }

        is LandingState.Success -> {
            LandingScreen(
                landingUiState = state,
                onDepositWithAppClick = onDepositWithAppClick,
                onDepositWithCardClick = onDepositWithCardClick,
                onBackClick = onBackClick
            )
        }

        else -> {}
    }

}

@Composable
fun LandingScreen(
    landingUiState: LandingState.Success,
    onDepositWithAppClick: () -> Unit,
    onDepositWithCardClick: () -> Unit,
    onBackClick: () -> Unit
) {
    GDSdkScreen(
        stringResource(StringRes.landingTitle),
        onBackClick
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Card {
                Column {
                    // The rows depend on two independent flags. If both are false, the card is
                    // still drawn but it is empty. The divider belongs to the card branch, so it
                    // appears only when the card row is shown.
                    if (landingUiState.isSupportDepositWithCard) {
                        LandingItemElement(
                            title = stringResource(StringRes.depositWithCardTitle),
                            content = stringResource(StringRes.depositWithCardContent),
                            iconRes = ResourceIds.depositWithCardIcon,
                            click = onDepositWithCardClick
                        )
                        Divider(color = GDSdkComposeTheme.dividerColor.toColor())
                    }
                    if (landingUiState.isSupportDepositWithApp) {
                        LandingItemElement(
                            title = stringResource(StringRes.depositWithAppTitle),
                            content = stringResource(StringRes.depositWithAppContent),
                            iconRes = ResourceIds.depositWithAppIcon,
                            click = onDepositWithAppClick
                        )
                    }
                }
            }

            // The footer sits below the card, outside it, and is shown whatever the flags are.
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(StringRes.landingFooter),
                style = MaterialTheme.typography.body2
            )
        }
    }

}

@Composable
fun LandingItemElement(
    @DrawableRes iconRes: Int,
    title: String,
    content: String,
    click: () -> Unit
) {
    // clickable comes before padding, so the whole padded row responds to taps, not just its inner
    // content.
    Row(
        modifier = Modifier
            .clickable(onClick = click)
            .padding(
                top = 16.dp,
                start = 16.dp,
                bottom = 16.dp,
                end = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        // weight(1f) gives the text column all of the width left over after the two images. This
        // pushes the arrow to the trailing edge, and long text wraps instead of overlapping the
        // arrow.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                )
                .weight(1f)
        ) {
            Text(
                modifier = Modifier,
                text = title,
                style = MaterialTheme.typography.subtitle1
            )

            Text(
                modifier = Modifier.padding(
                    top = 2.dp
                ),
                text = content,
                style = MaterialTheme.typography.body2
            )

        }
        // The arrow is tinted with the theme's arrow color. Like the leading icon, it has a null
        // contentDescription, so screen readers skip both images.
        Image(
            painter = painterResource(id = ResourceIds.itemArrowIcon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(GDSdkComposeTheme.itemArrowColor.toColor())
        )
    }
}
