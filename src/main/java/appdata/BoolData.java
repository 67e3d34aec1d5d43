package appdata;

/**
 * Process-wide switches the push service reads: whether a user is signed in and whether they
 * allow notifications. Both start off.
 */
public final class BoolData {
    public static volatile boolean s_bSignIn = false;
    public static volatile boolean s_bNotifciation_Allow = false;

    private BoolData() {}
}
