/*
 * Builds a card-swap route around a caller-supplied bundle; no static instance exists.
 */
package com.renmenia.core.router;

import android.os.Bundle;

public final class CardSwapRoute extends Route{ public CardSwapRoute(Bundle bundle){ super("/cardswap/CardSwapActivity", bundle, null, null, 12); } }
