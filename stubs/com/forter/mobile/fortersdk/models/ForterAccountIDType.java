// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): kinds of account id.
package com.forter.mobile.fortersdk.models;

public enum ForterAccountIDType {
    MERCHANT_ACCOUNT_ID
}
