package com.aldania.core.features.dashboard

import com.aldania.networkcorelib.connections.featuremanagement.data.Tile
import vc.a_2

/**
 * A named subclass keeps List<Tile> as a_2's type argument in its class signature.
 */
internal class TileListTypeToken : a_2<List<Tile>>()
