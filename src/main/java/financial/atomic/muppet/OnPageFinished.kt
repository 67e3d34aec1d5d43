/*
 * Reports a finished page load by emitting the finished page event with its URL, suspending while
 * emit runs.
 */
package financial.atomic.muppet

internal suspend fun Emitter<Any>.onPageFinished(url: String) {
    emit(Page.Event.finished, url)
}
