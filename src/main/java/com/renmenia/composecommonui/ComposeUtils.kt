/*
 * Provides Compose helpers for the SDK: it resolves a ThemeModel from the Koin root scope, exposes
 * it through a composition local, and maps it onto MaterialTheme colors, typography and corner
 * shapes. GDSdkTheme must wrap any content that reads GDSdkComposeTheme or calls GDSdkScreen.
 * GDSdkPreview makes sure a Koin instance exists first. The file also has a one-shot permission
 * requester and a network gate that swaps content for a warning dialog. String extensions turn
 * theme values into Compose colors, font weights and font families.
 */
package com.renmenia.composecommonui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color as AndroidColor
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Scaffold
import androidx.compose.material.Typography
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.core.content.ContextCompat

import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.composecommonui.components.GDModalDialog
import com.renmenia.composecommonui.components.toolbar.GDToolbar
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.FontResources
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel

import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext

/**
 * The default factory throws, so reading GDSdkComposeTheme outside GDSdkTheme fails with "No theme
 * provided" instead of silently using a fallback theme.
 */
private val LocalComposeTheme = compositionLocalOf<ThemeModel> {
    error("No theme provided")
}

val GDSdkComposeTheme: ThemeModel
    @Composable
    get() = LocalComposeTheme.current

@Composable
fun CheckAndRequestPermission(
    context: Context,
    permissionList: Array<String>,
    onPermissionResult: ((isGranted: Boolean, grantedPermissions: Set<String>) -> Unit)? = null
) {
    // isGranted is true only when every entry in the result map is true, while the set passed
    // along holds only the granted keys, so callers can still act on a partial grant.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            onPermissionResult?.invoke(
                permissionsMap.values.all { it },
                permissionsMap.filterValues { it }.keys
            )
        }

    // The key is constant, so the check runs once when this composable enters composition and is
    // not repeated if permissionList changes later. An empty permissionList makes all() true, so
    // the callback gets true and an empty set without any system prompt.
    LaunchedEffect(true) {
        val kk = permissionList.all {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (kk) {
            onPermissionResult?.invoke(
                true,
                permissionList.toSet()
            )
        } else {
            launcher.launch(
                permissionList
            )
        }
    }
}

@Composable
fun HandleErrorsFilterNoNetwork(
    onNetworkResult: ((isConnected: Boolean) -> Unit)? = null,
    onPositiveButtonClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Connectivity is sampled on each recomposition, not observed, so a change is only seen when
    // something else triggers recomposition.
    if (!AndroidUtils.isNetworkConnected(context)) {
        // Each branch has its own effect, so onNetworkResult fires once whenever that branch
        // enters composition, including when a later recomposition flips the branch.
        LaunchedEffect(Unit) {
            onNetworkResult?.invoke(false)
        }
        GDModalDialog(
            icon = ModalIcon.WARNING,
            title = stringResource(StringRes.noNetworkTitle),
            message = stringResource(StringRes.noNetworkMessage),
            onPositiveButtonClick = { onPositiveButtonClick() }
        )
    } else {
        LaunchedEffect(Unit) {
            onNetworkResult?.invoke(true)
        }
        content()
    }
}

@Composable
fun GDSdkScreen(
    title: String,
    onNavIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) = Scaffold(
    modifier = modifier,
    topBar = {
        GDToolbar(
            title = title,
            onNavIconClick = onNavIconClick
        )
    },
    backgroundColor = GDSdkComposeTheme.screenBackgroundColor().toColor()
) {
    // Inner padding from the Scaffold keeps content clear of the toolbar. The transparent Surface
    // lets the themed Scaffold background show through.
    Surface(modifier = Modifier.padding(it), color = Color.Transparent) {
        content()
    }
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
@Composable
fun GDSdkTheme(content: @Composable () -> Unit) {
    // GDSdkPreview fills KoinHolder.koin before calling this, so previews do not hit this
    // exception.
    val koin = KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    // The theme is resolved from the Koin root scope by type. The Koin locals are provided here so
    // that Koin Compose lookups inside content use this same instance.
    CompositionLocalProvider(
        LocalKoinApplication provides koin,
        LocalKoinScope provides koin.scopeRegistry.rootScope,
        LocalComposeTheme provides koin.scopeRegistry.rootScope.get()
    ) {
        val theme = GDSdkComposeTheme
        // A null corner radius falls back to 4 dp for small and 8 dp for medium. The large shape
        // keeps the Material default.
        MaterialTheme(
            colors = theme.applyToMaterialColor(),
            typography = theme.applyToMaterialTypography(),
            shapes = Shapes(
                small = RoundedCornerShape((theme.smallCornerRadius() ?: 4).dp),
                medium = RoundedCornerShape((theme.mediumCornerRadius() ?: 8).dp),
            ),
            content = content
        )
    }
}

@Composable
fun GDSdkPreview(content: @Composable () -> Unit) {
    // Reuses the first Koin instance available: the holder's, then the global one. Only if neither
    // exists does it start an empty Koin application.
    KoinHolder.koin = KoinHolder.koin ?: GlobalContext.getOrNull() ?: GlobalContext.startKoin { }.koin
    GDSdkTheme(content = content)
}

/**
 * Surface reuses the background color, onSecondary reuses secondaryVariantColor, and isLight is
 * fixed to true. Any color that fails to parse becomes Color.Unspecified.
 */
private fun ThemeModel.applyToMaterialColor() = Colors(
    primary = primaryColor().parseToComposeColor(),
    primaryVariant = primaryVariantColor().parseToComposeColor(),
    secondary = secondaryColor().parseToComposeColor(),
    secondaryVariant = secondaryVariantColor().parseToComposeColor(),
    background = backgroundColor().parseToComposeColor(),
    surface = backgroundColor().parseToComposeColor(),
    error = errorColor().parseToComposeColor(),
    onPrimary = primaryTextColor().parseToComposeColor(),
    onSecondary = secondaryVariantColor().parseToComposeColor(),
    onBackground = primaryTextColor().parseToComposeColor(),
    onSurface = primaryTextColor().parseToComposeColor(),
    onError = onErrorColor().parseToComposeColor(),
    isLight = true
)

private fun ThemeModel.applyToMaterialTypography(): Typography {
    // Missing sizes become 0 sp and missing multipliers become 1. For example, an h1FontSize of 32
    // with a multiplier of 1.25 gives a 40 sp line height.
    val scaleFactor = headingLineHeightMultiplier() ?: 1f
    val h1 = (h1FontSize() ?: 0).sp
    val h2 = (h2FontSize() ?: 0).sp
    val h3 = (h3FontSize() ?: 0).sp
    val h4 = (h4FontSize() ?: 0).sp
    val h5 = (h5FontSize() ?: 0).sp
    val defaultTextStyle = TextStyle(
        color = headingTextColor().parseToComposeColor(),
        fontWeight = headingFontWeight().getComposeFontWeight(),
        fontFamily = headingFontFamily().getComposeFontFamily()
    )
    val bodyFontSize = (body1FontSize() ?: 0).sp
    val bodyTextStyle = TextStyle(
        color = primaryTextColor().parseToComposeColor(),
        fontWeight = bodyFontWeight().getComposeFontWeight(),
        fontFamily = bodyFontFamily().getComposeFontFamily(),
        fontSize = bodyFontSize,
        lineHeight = bodyFontSize * (bodyLineHeightMultiplier() ?: 1f)
    )
    // subtitle1 takes the body color and font but uses the h5 size with the heading line-height
    // multiplier. body2 and caption switch to the secondary text color.
    return Typography(
        h1 = defaultTextStyle.copy(fontSize = h1, lineHeight = h1 * scaleFactor),
        h2 = defaultTextStyle.copy(fontSize = h2, lineHeight = h2 * scaleFactor),
        h3 = defaultTextStyle.copy(fontSize = h3, lineHeight = h3 * scaleFactor),
        h4 = defaultTextStyle.copy(fontSize = h4, lineHeight = h4 * scaleFactor),
        h5 = defaultTextStyle.copy(fontSize = h5, lineHeight = h5 * scaleFactor),
        subtitle1 = bodyTextStyle.copy(fontSize = h5, lineHeight = h5 * scaleFactor),
        body1 = bodyTextStyle,
        body2 = bodyTextStyle.copy(
            color = secondaryTextColor().parseToComposeColor(),
            fontSize = (body2FontSize() ?: 0).sp,
            lineHeight = (body2FontSize() ?: 0).sp * (bodyLineHeightMultiplier() ?: 1f)
        ),
        caption = bodyTextStyle.copy(
            color = secondaryTextColor().parseToComposeColor(),
            fontSize = (captionFontSize() ?: 0).sp,
            lineHeight = (captionFontSize() ?: 0).sp * (bodyLineHeightMultiplier() ?: 1f)
        )
    )
}

/**
 * Matching ignores case. Null or any unrecognised name yields FontFamily.Default.
 */
fun String?.getComposeFontFamily() = when (this?.lowercase()) {
    "poppins" -> poppingsFontFamily
    "averta" -> avertaFontFamily
    else -> FontFamily.Default
}

fun String?.getComposeFontStyle() = when {
    // Matches "italic" anywhere in the string, ignoring case, so "BoldItalic" also gives Italic.
    this?.contains("italic", ignoreCase = true) == true -> FontStyle.Italic
    else -> FontStyle.Normal
}

/**
 * Only "normal" and "bold" are recognised. Anything else, such as "semibold" or null, gives
 * Normal.
 */
fun String?.getComposeFontWeight() =
    when (this?.lowercase()) {
        "normal" -> FontWeight.Normal
        "bold" -> FontWeight.Bold
        else -> FontWeight.Normal
    }

@Composable
fun String?.toColor(): Color {
    // remember has no key, so this call site keeps the first parsed value even if the receiver
    // string later changes.
    return remember { parseToComposeColor() }
}

/**
 * Input is treated as #RRGGBBAA when it is 9 characters long and contains "#", and is rewritten to
 * the #AARRGGBB form that parseColor accepts. For example, "#11223344" becomes "#44112233". Null
 * input or a parse exception yields Color.Unspecified.
 */
private fun String?.parseToComposeColor() = try {
    if (this != null) {
        //android color parser not supports RGBA
        val colorString = if (length == 9 && contains("#")) {
            val cleanHex = substringAfter("#")
            val rgPart = cleanHex.substring(0..5)
            "#${cleanHex.substring(6..7)}$rgPart"
        } else this
        Color(AndroidColor.parseColor(colorString))
    } else Color.Unspecified
} catch (ex: Exception) {
    Color.Unspecified
}

/**
 * Each Font pairs a resource with a weight, so the FontWeight chosen by getComposeFontWeight picks
 * which file is drawn.
 */
private val poppingsFontFamily = FontFamily(
    Font(FontResources.poppinsRegular, FontWeight.Normal),
    Font(FontResources.poppinsBold, FontWeight.Bold)
)

/**
 * Averta also has italic resources, so an Italic style selects a real italic file at normal or
 * bold weight.
 */
private val avertaFontFamily = FontFamily(
    Font(FontResources.avertaRegular, FontWeight.Normal),
    Font(FontResources.avertaBold, FontWeight.Bold),
    Font(FontResources.avertaItalic, FontWeight.Normal, FontStyle.Italic),
    Font(FontResources.avertaBoldItalic, FontWeight.Bold, FontStyle.Italic)
)
