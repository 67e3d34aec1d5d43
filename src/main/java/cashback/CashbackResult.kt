package cashback

/** The outcome of a load, published once through LiveData. */
data class CashbackResult<out T>(val value: T)
