package org.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import org.koin.core.Koin
import org.koin.core.scope.Scope

// Fails with org.koin.compose.error.a when no Koin instance was provided to the composition
@get:JvmName("e")
val a: ProvidableCompositionLocal<Koin> = compositionLocalOf<Koin> { throw org.koin.compose.error.a() }

// Fails with org.koin.compose.error.a when no Koin scope was provided to the composition
@get:JvmName("f")
val b: ProvidableCompositionLocal<Scope> = compositionLocalOf<Scope> { throw org.koin.compose.error.a() }

/**
 * Koin scope of the composition, remembered once; falls back to the default Koin instance
 * with a warning when no scope was provided.
 */
@OptIn(InternalComposeApi::class)
@Composable
fun getKoinScope(): Scope = currentComposer.run {
    // remember runs the lookup once per composition position, so the fallback and its warning are
    // not repeated on every recomposition.
    remember {
        try {
            // The default factory of b throws org.koin.compose.error.a, so reaching the catch
            // means no scope was provided.
            consume(b)
        } catch (e: org.koin.compose.error.a) {
            // The warning is logged before the fallback scope is taken from a().
            b(a())
            a().f().d()
        }
    }
}

fun a(): Koin = c()

fun b(koin: Koin) {
    g(koin)
}

private fun c(): Koin {
    return org.koin.mp.b.a().get()
}

private fun g(koin: Koin) {
    koin.d().c("[Warning] - No Compose Koin context setup, taking default. Use KoinContext(), KoinAndroidContext() or KoinApplication() function to setup or create Koin context and avoid such message.")
}
