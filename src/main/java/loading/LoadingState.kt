package loading

/** How a page shows that it is loading: not at all, a spinner in the page, or a full dialog. */
enum class LoadingState { NONE, INLINE, DIALOG }
