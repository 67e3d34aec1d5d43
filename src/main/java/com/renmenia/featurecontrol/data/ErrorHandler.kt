package com.renmenia.featurecontrol.data

import kotlinx.coroutines.CoroutineExceptionHandler

// Ignores uncaught coroutine exceptions.
internal val errorHandler = CoroutineExceptionHandler { _, _ -> }
