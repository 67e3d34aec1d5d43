package listener

/** A tap on a list's row, by the row's position. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
