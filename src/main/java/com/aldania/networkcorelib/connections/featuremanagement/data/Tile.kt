/*
 * Pairs a tile name with its order value from the eligibility response.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class Tile (
val tilename: String,
val order: Int
)
