/*
 * Draws the success state of the bar code screen as one centered column: retailer logo, bar code
 * image, the read code as text, then three caption lines. Everything shown comes from the
 * BarCodeUiState.Success given at construction, so a new state needs a new instance. Invoking the
 * object runs the private Content composable.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renmenia.core.extentions.formatForDisplay
import com.renmenia.greendotmobilesdk.R

class BarCodeScreenContent(
    val state: BarCodeUiState.Success
) {
    @Composable
    operator fun invoke() {
        Content()
    }

    @Composable
    private fun Content() {
        Column(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Using logoCacheKey as the placeholder memory cache key lets Coil show an image
            // already cached under that key while logoUrl loads; a null key sets no such
            // placeholder.
            val logo = ImageRequest.Builder(LocalContext.current)
                .data(state.logoUrl)
                .placeholderMemoryCacheKey(state.logoCacheKey)
                .build()

            // placeHolder is a drawable resource id, painted both while the request loads and when
            // it fails.
            AsyncImage(
                model = logo,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                placeholder = painterResource(id = state.placeHolder),
                error = painterResource(id = state.placeHolder),
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 8.dp)
            )

            // The bar code image is only drawn when barCode is not null; otherwise the column goes
            // straight on to the code text.
            state.barCode?.let { bitmap ->
                bitmap.asImageBitmap()
            }?.let {
                Image(
                    bitmap = it,
                    contentDescription = null,
                    modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .height(75.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside
                )
            }

            // bardCodeRead is shown through formatForDisplay, not as the raw string.
            Text(
                text = state.bardCodeRead.formatForDisplay(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                style = MaterialTheme.typography.h5,
            )

            // barCodeExpireTime fills the format argument of the scanned_at string resource.
            Text(
                text = stringResource(
                    R.string.scanned_at,
                    state.barCodeExpireTime
                ),
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.body2,
            )

            Text(
                text = stringResource(R.string.scan_to_redeem),
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.body2,
            )

            Text(
                text = stringResource(R.string.scan_will_expire),
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
