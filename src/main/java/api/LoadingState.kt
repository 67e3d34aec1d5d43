package api

/** How a page shows a call's wait: the base UI library's states. */
typealias LoadingState = com.aldania.baseuilib.basecomponent.LoadingState
