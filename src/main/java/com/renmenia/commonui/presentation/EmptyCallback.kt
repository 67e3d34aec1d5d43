package com.renmenia.commonui.presentation

/** No-op callback. */
val EmptyCallback: () -> Unit = {}
