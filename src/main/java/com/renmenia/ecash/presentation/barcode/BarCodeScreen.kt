/*
 * Draws the barcode step of the cash deposit from the view model's `barCodeState`, one of three
 * states: Loading shows a progress view, Error shows a modal whose button calls `onRetryClick`,
 * and Success shows the retailer-titled screen. On Success the back icon calls
 * `onSelectRetailClick`, and the two buttons lead to the retailer search and Done. The page view
 * is recorded, and the screen brightened, once when the screen enters composition.
 */
package com.renmenia.ecash.presentation.barcode

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renmenia.composecommonui.GDSdkScreen
import com.renmenia.composecommonui.components.GDBorderlessButton
import com.renmenia.composecommonui.components.GDModalResultView
import com.renmenia.composecommonui.components.GDOutlinedButton
import com.renmenia.composecommonui.components.GDProgressView
import com.renmenia.ecash.utils.setScreenBrightness
import com.renmenia.greendotmobilesdk.R
import org.koin.androidx.compose.koinViewModel

/**
 * The barcode to show at the till: the retailer's barcode while it loads and once it is issued (the screen at full
 * brightness so the till's scanner reads it), with a way to find the retailer and Done; a refused barcode shows the
 * reason with a way back to the start.
 */
@Composable
fun BarCodeScreen(
    onSelectRetailClick: () -> Unit,
    onRetryClick: () -> Unit,
    onRetailerSelected: (String) -> Unit,
    onDoneClick: () -> Unit,
    viewModel: ECashBarCodeViewModel = koinViewModel(),
) {
    // Null when the context is not an Activity; the brightness call below is then skipped.
    val activity = LocalContext.current as? Activity
    // The constant key means this runs once per entry into composition, not on each recomposition.
    LaunchedEffect(null) {
        viewModel.trackPageView("CashDeposit_Barcode")
        activity?.setScreenBrightness(1f)
    }
    // Collected only while the lifecycle is at least STARTED, so the state stops updating in the
    // background.
    val uiState: BarCodeUiState by viewModel.barCodeState.collectAsStateWithLifecycle()
    // The state is copied into a local val so the `is` branches can smart-cast it; the delegated
    // property alone cannot be smart-cast.
    when (val state = uiState) {
        is BarCodeUiState.Loading -> GDProgressView()

        is BarCodeUiState.Error -> GDModalResultView(
            title = stringResource(state.title),
            message = state.msg?.let { stringResource(it) },
            onPositiveButtonClick = onRetryClick,
        )

        is BarCodeUiState.Success -> GDSdkScreen(
            title = state.retailerName,
            onNavIconClick = onSelectRetailClick,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // `BarCodeScreenContent(state)` yields a composable function, which the trailing
                // () calls here with the success state.
                BarCodeScreenContent(state)()
                // The click action is built from the callback and the success state, so it acts on
                // the retailer shown.
                GDOutlinedButton(
                    text = stringResource(R.string.ecash_barcode_find_retailer),
                    onClick = RetailerSelectedAction(onRetailerSelected, state),
                    modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                )
                // Done only calls `onDoneClick`; this screen does not restore the brightness
                // itself.
                GDBorderlessButton(
                    text = stringResource(R.string.ecash_barcode_done),
                    onClick = onDoneClick,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                )
            }
        }
    }
}
