package vt

import java.io.Serializable

/** Two values carried together (also through a Bundle or Parcel, hence Serializable). */
data class KeyValuePair<A, B>(val first: A, val second: B) : Serializable {
    /** The first value, as a key. */
    val key: A get() = first
    /** The second value, as the key's value. */
    val value: B get() = second
}
