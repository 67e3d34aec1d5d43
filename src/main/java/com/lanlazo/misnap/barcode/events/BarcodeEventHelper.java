/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanlazo.misnap.barcode.events;

public final class BarcodeEventHelper {
}
