// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): navigation kinds the app reports.
package com.forter.mobile.fortersdk.models;

public enum NavigationType {
    APP,
    PRODUCT
}
