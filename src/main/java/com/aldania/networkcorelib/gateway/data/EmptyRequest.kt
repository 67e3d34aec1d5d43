/*
 * Declares a memberless class whose instances carry no data.
 */
package com.aldania.networkcorelib.gateway.data

public class EmptyRequest
