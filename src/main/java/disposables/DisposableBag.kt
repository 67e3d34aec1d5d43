package disposables

/** Holds what a page must close when it goes (made with room for [initialCapacity] of them). */
class DisposableBag(initialCapacity: Int) {
    private val items = ArrayList<AutoCloseable>(initialCapacity)
}
