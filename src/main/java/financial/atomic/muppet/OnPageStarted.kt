/*
 * Reports a starting page load by emitting the started page event with its URL, suspending while
 * emit runs.
 */
package financial.atomic.muppet

internal suspend fun Emitter<Any>.onPageStarted(url: String) {
    emit(Page.Event.started, url)
}
