/*
 * Collects package names from three system services: running services, active device admins and
 * enabled accessibility services. Each getter builds its own HashSet, so repeated packages
 * collapse to one name. A getter returns an empty set when its service or list is unavailable. The
 * methods share no state, so they can be called in any order.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashSet;
import java.util.List;

/**
 * Package names of the apps the device currently runs services for, has as device admins, or has
 * as enabled accessibility services.
 */
public final class AppSetProvider {
    /**
     * There are only static members, and the private constructor keeps the class from being
     * instantiated.
     */
    private AppSetProvider() {}

    /**
     * True for a null array as well as a zero-length one.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static HashSet<String> getServiceNames(Context context) {
        HashSet<String> names = new HashSet<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE puts no cap on the count. On newer Android releases this call
            // returns only the caller's own services.
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (info.service != null) names.add(info.service.getPackageName());
                }
            }
        }
        return names;
    }

    public static HashSet<String> getAdminNames(Context context) {
        HashSet<String> names = new HashSet<>();
        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (manager != null) {
            // getActiveAdmins returns null rather than an empty list when no admin is active,
            // which is why the null check follows.
            List<ComponentName> admins = manager.getActiveAdmins();
            if (admins != null) {
                for (ComponentName admin : admins) names.add(admin.getPackageName());
            }
        }
        return names;
    }

    public static HashSet<String> getAccessibilityServiceNames(Context context) {
        HashSet<String> names = new HashSet<>();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null) {
            List<AccessibilityServiceInfo> services =
                    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            if (services != null) {
                for (AccessibilityServiceInfo info : services) {
                    if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null) {
                        names.add(info.getResolveInfo().serviceInfo.packageName);
                    }
                }
            }
        }
        return names;
    }
}
