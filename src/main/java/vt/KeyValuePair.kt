package vt

import java.io.Serializable

/** Two values carried together (also through a Bundle or Parcel, hence Serializable). */
data class KeyValuePair<A, B>(val first: A, val second: B) : Serializable
