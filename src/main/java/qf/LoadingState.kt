package qf

/** How a page waits for a call (the base pages' states, under the name these pages import). */
typealias LoadingState = com.aldania.baseuilib.basecomponent.LoadingState
