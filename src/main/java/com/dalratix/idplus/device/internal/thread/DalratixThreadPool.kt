package com.dalratix.idplus.device.internal.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background threads of the location work. */
class DalratixThreadPool(val executor: ExecutorService = Executors.newSingleThreadExecutor())
