// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): the error entry the events use.
package com.forter.mobile.fortersdk.api;

public final class ForterClientProxy {
    private static final ForterClientProxy INSTANCE = new ForterClientProxy();

    public static ForterClientProxy getInstance() {
        return INSTANCE;
    }

    public void sendError(String message, String details) {
        ForterClient.getInstance().sendError(message + ": " + details);
    }
}
