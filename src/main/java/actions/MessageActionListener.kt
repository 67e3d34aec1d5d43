package actions

/**
 * What a message row's buttons ask for: remove the message, or send it again.
 */
interface MessageActionListener<T> {
    fun onDelete(t: T?)

    fun onResend(t: T?)
}
