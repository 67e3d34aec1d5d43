package unnamed;

import android.content.Context;

public final class PermissionHelper {
    private PermissionHelper() {}

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this app; denied when the check throws. */
    public static int checkPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission);
        } catch (Exception e) {
            return android.content.pm.PackageManager.PERMISSION_DENIED;
        }
    }
}
