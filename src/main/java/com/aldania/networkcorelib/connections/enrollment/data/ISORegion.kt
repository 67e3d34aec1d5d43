/*
 * Region codes; USA is the only constant, with value USA.
 */
package com.aldania.networkcorelib.connections.enrollment.data

enum class ISORegion(val value: String)
{
    USA("USA")
}
