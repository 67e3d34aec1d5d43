/*
 * Holds a PDF417 barcode value; the one-argument constructor also sets type to SuccessPDF417.
 */
package com.lanlazo.misnap.barcode.events;

/**
 * Success Response
 */
public final class PDF417Result {

    public String value;
    public String type;

    public PDF417Result() { }

    public PDF417Result(String value) {
        this.value = value;
        this.type = "SuccessPDF417";
    }
}
