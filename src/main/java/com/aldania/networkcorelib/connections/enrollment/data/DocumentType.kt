/*
 * Document kinds, each paired with a numeric string code in value.
 */
package com.aldania.networkcorelib.connections.enrollment.data

enum class DocumentType(val value: String)
{
    InvalidValue("-1"),
    None("0"),
    DriverLicense("1"),
    IdCard("2"),
    Passport("3")
}
