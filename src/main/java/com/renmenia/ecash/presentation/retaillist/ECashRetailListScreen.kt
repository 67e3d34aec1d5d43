/*
 * Builds a Compose screen that lists retailers for cash deposit, along with the route that
 * connects it to a Koin-provided view model. RetailListRoute registers a page view once and
 * collects the view model's state. It watches the lifecycle so that each ON_START either marks
 * location permission as granted or asks for it, and the permission outcome goes back through
 * viewModel.permissionGranted. The collected state picks one of three things to show: a progress
 * view, an error modal or RetailListScreen. RetailListScreen shows its list, optional location tip
 * and footer only for Success; item clicks are flattened into plain arguments for the caller.
 */
package com.renmenia.ecash.presentation.retaillist

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.renmenia.composecommonui.GDSdkScreen
import com.renmenia.composecommonui.HandleErrorsFilterNoNetwork
import com.renmenia.composecommonui.GDSdkComposeTheme
import com.renmenia.composecommonui.toColor
import com.renmenia.composecommonui.components.GDModalResultView
import com.renmenia.composecommonui.components.GDProgressView
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ApplicationProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Stateless layout driven entirely by uiState. The header image and title are always drawn, but
 * the banner, list and footer appear only for Success, so any other state leaves just the header.
 */
@Composable
fun RetailListScreen(
    uiState: RetailListState,
    onRetailerClick: (RetailerItemModel) -> Unit,
    onClickLocationPermissionRequest: () -> Unit,
    onBackClick: () -> Unit,
) {
    GDSdkScreen(
        title = stringResource(id = R.string.retail_list_title),
        onNavIconClick = onBackClick,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_retail_list_header),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.retail_list_header),
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                style = MaterialTheme.typography.h6
            )
            when (uiState) {
                is RetailListState.Success -> {
                    // The tip's link leads to app settings rather than a permission dialog,
                    // because the route wires onClickLocationPermissionRequest that way.
                    if (uiState.isShowSettingBanner) {
                        LocationSettingTip(
                            onClickLocationPermissionRequest, modifier = Modifier.padding(
                                bottom = 8.dp
                            )
                        )
                    }
                    // weight with fill = false lets the list shrink to its content but never grow
                    // past the space left in the Column, which keeps the footer below it on screen
                    // when the list is long.
                    Surface(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, false)
                    ) {
                        RetailListContent(uiState, onRetailerClick)
                    }
                    Text(
                        text = stringResource(R.string.retail_list_footer),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.body2
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Draws one retailer row with the logo on the left, the fee in the middle and a chevron on the
 * right, spread apart by SpaceBetween.
 */
@Composable
fun RetailListItem(
    retailerItemModel: RetailerItemModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo loads through Coil using the model's own memory cache key. The same drawable
        // serves as both placeholder and error image, so a failed or missing URL still shows a
        // 24dp logo.
        AsyncImage(
            model = coil.request.ImageRequest.Builder(LocalContext.current)
                .data(
                    retailerItemModel.logoUrl
                ).memoryCacheKey(retailerItemModel.logoCacheKey)
                .build(),
            placeholder = painterResource(id = retailerItemModel.logoPlaceHolder),
            error = painterResource(id = retailerItemModel.logoPlaceHolder),
            onSuccess = {},
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The fee is inserted into a formatted string resource, so the resource decides the
            // currency format.
            Text(
                text = (stringResource(R.string.retail_list_fee, retailerItemModel.fee)),
                style = MaterialTheme.typography.body1.copy(
                    color = GDSdkComposeTheme.primaryTextColor.toColor()
                )
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            colorFilter = ColorFilter.tint(GDSdkComposeTheme.iconTintColor.toColor()),
            contentDescription = null
        )
    }
}

/**
 * Shows a tinted banner with a sentence followed by a colored link. Only taps that land on the
 * link text invoke the callback.
 */
@Composable
fun LocationSettingTip(onClickLocationPermissionRequest: () -> Unit, modifier: Modifier = Modifier) {
    Surface(modifier = modifier
        .fillMaxWidth(),
        color = GDSdkComposeTheme.tipBackgroundColor.toColor()
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_location_tip),
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(start = 10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val text1 = stringResource(id = R.string.location_setting_tip_message)
                val text2 = stringResource(id = R.string.location_setting_tip_link)
                val linkColor = GDSdkComposeTheme.linkTextColor.toColor()

                val annotatedString = buildAnnotatedString {
                    append(text1)
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = linkColor
                        )
                    ) {
                        append(text2)
                    }
                    // The annotation is added after text2 has been appended, so length -
                    // text2.length up to length covers exactly the link. For example, a
                    // 7-character message, a space and an 8-character link give a length of 16 and
                    // an annotation range of 8 to 16.
                    addStringAnnotation(
                        tag = text2,
                        annotation = text2,
                        start = this.length - text2.length,
                        end = this.length
                    )
                }

                // A tap on the message or the space has no annotation at that offset, so
                // firstOrNull returns null and nothing is called.
                ClickableText(
                    text = annotatedString,
                    style = MaterialTheme.typography.body1.copy(
                        color = GDSdkComposeTheme.primaryTextColor.toColor(),
                    ),
                    onClick = { offset ->
                        annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.also {
                            onClickLocationPermissionRequest()
                        }
                    },
                )
            }
        }

    }
}

/**
 * Holds the side effects for the screen: analytics, the permission flow and the state dispatch. It
 * passes navigation on to the caller through the three lambdas.
 */
@Composable
fun RetailListRoute(
    onRetailerClick: (
        partnerId: String, retailerName: String, isWalmart: Boolean, retailerLogo: String, logoPlaceHolder: Int,
        logoCacheKey: String?, lastLocation: Location?
    ) -> Unit, onBackClick: () -> Unit, onFailButtonClick: () -> Unit,
    viewModel: ECashRetailListViewModel = koinViewModel(),
    analytics: AnalyticsTracker = koinInject(),
) {
    // A constant key means the page view is tracked once when the composable enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.trackPageView("CashDeposit_RetailerList")
    }

    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val permissions = remember {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Granting either permission counts. If fine is denied but coarse is granted, any returns
    // true; only when both are denied is false written.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResult ->
            viewModel.permissionGranted.value = permissionsResult.values.any { it }
        }
    // Keying on lifecycleOwner re-registers the observer if the owner changes. When the owner is
    // already started, adding the observer replays ON_START, so the check also runs on the first
    // composition.
    DisposableEffect(key1 = lifecycleOwner) {
        // Checks the location permissions whenever the screen starts and requests them if none is granted
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    // Same rule as the launcher result: one granted permission is enough to skip
                    // the request. The dialog is launched again on every start while both stay
                    // denied.
                    val granted = permissions.any {
                        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                    }
                    if (granted) {
                        viewModel.permissionGranted.value = true
                    } else {
                        permissionLauncher.launch(permissions)
                    }
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // The value returned here is what DisposableEffect runs when the key changes or the
        // composable leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    when (state) {
        is RetailListState.Empty -> {
            GDProgressView()
        }

        is RetailListState.Loading -> {
            // The callback's boolean chooses the analytics name: true reports
            // CashDeposit_GenericError, and false reports CashDeposit_NetworkError.
            HandleErrorsFilterNoNetwork(onNetworkResult = {
                val screenName = if (it) "CashDeposit_GenericError" else "CashDeposit_NetworkError"
                analytics.reportPageView(screenName)
            }, onPositiveButtonClick = { onBackClick() }) {
                GDModalResultView(
                    title = stringResource(R.string.generic_error_title),
                    message = stringResource(R.string.generic_error_message),
                    onPositiveButtonClick = onFailButtonClick
                )
            }
        }

        else -> {
            // Success, and any state not matched above, lands here; RetailListScreen draws only
            // the header for anything other than Success.
            RetailListScreen(
                uiState = state,
                onRetailerClick = { retailer ->
                    onRetailerClick(
                        retailer.partnerId,
                        retailer.retailerName,
                        retailer.isWalmart,
                        retailer.logoUrl,
                        retailer.logoPlaceHolder,
                        retailer.logoCacheKey,
                        viewModel.lastLocation
                    )
                },
                onClickLocationPermissionRequest = {
                    ApplicationProvider.getApplication()?.also { AndroidUtils.openAppSettings(it) }
                },
                onBackClick = onBackClick,
            )
        }
    }
}
