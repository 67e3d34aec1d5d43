package com.aldania.core.features.dashboard

import com.aldania.networkcorelib.connections.featuremanagement.data.Tile
import com.google.gson.reflect.TypeToken

/**
 * A named subclass keeps List<Tile> as TypeToken's type argument in its class signature.
 */
internal class TileListTypeToken : TypeToken<List<Tile>>()
