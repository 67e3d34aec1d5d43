package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInventory {
    @NonNull
    public static JSONObject buildInventory(@NonNull Context context, @NonNull ConfigEntry[] configs) {
        JSONObject result = new JSONObject();

        // Any throwable aborts the remaining sections, but keys already put stay in the returned
        // object, so callers can receive a partial inventory.
        try {
            JSONArray groups = ConfigUtils.getJsonArray(configs, "groups");
            JSONObject perms = ConfigUtils.getJsonObject(configs, "perms");
            JSONObject servicePerms = ConfigUtils.getJsonObject(configs, "servicePerms");
            JSONArray intents = ConfigUtils.getJsonArray(configs, "intents");
            JSONArray categories = ConfigUtils.getJsonArray(configs, "categories");
            JSONArray admins = ConfigUtils.getJsonArray(configs, "admins");
            JSONArray accessibilityServices = ConfigUtils.getJsonArray(configs, "accessibilityServices");

            // Permissions and services are fetched only when their section is configured. Without
            // GET_PERMISSIONS, requestedPermissions stays null and every permission counts 0.
            // Without GET_SERVICES, services stays null and every service permission counts 0.
            int packageInfoFlags = 0;
            if (perms != null)
                packageInfoFlags |= PackageManager.GET_PERMISSIONS;
            if (servicePerms != null)
                packageInfoFlags |= PackageManager.GET_SERVICES;

            PackageManager pm = context.getPackageManager();
            List<PackageInfo> installedPackages;
            // Any failure here falls back to an empty list, so "total" becomes 0 and the later
            // sections still run on no packages.
            try {
                installedPackages = pm.getInstalledPackages(packageInfoFlags);
            } catch (Exception e) {
                installedPackages = Collections.emptyList();
            }

            result.put("total", installedPackages.size());
            putCategoryCounts(categories, installedPackages, result);
            if (groups != null) {
                // Keyed by packageName; a repeated name keeps the last PackageInfo. If filling
                // fails part way, the entries added so far are still used.
                Map<String, PackageInfo> installedPackageLookup = new HashMap<>();
                try {
                    for (PackageInfo info : installedPackages)
                        installedPackageLookup.put(info.packageName, info);
                } catch (Throwable ignore) {
                }

                putPackageGroups(groups, installedPackageLookup, result);
            }
            if (perms != null) {
                String ownPackageName = context.getPackageName();
                try {
                    if (perms.has("names"))
                        result.put("perms", collectRequestedPermissions(installedPackages, ownPackageName, perms.getJSONArray("names"), perms.optBoolean("installTime")));
                } catch (JSONException ignored) {
                }
            }
            if (servicePerms != null) {
                // The names in this set are compared against the ServiceInfo.name of matching
                // services to derive "isRunning".
                HashSet<String> runningServices = AppSetProvider.getServiceNames(context);
                String ownPackageName = context.getPackageName();
                try {
                    if (servicePerms.has("names"))
                        result.put("servicePerms", collectServicePermissions(installedPackages, ownPackageName, servicePerms.getJSONArray("names"), runningServices, servicePerms.optBoolean("installTime")));
                } catch (JSONException ignored) {
                }
            }
            if (intents != null) {
                putIntentMatches(intents, pm, result);
            }
            if (admins != null) {
                HashSet<String> adminPackages = AppSetProvider.getAdminNames(context);
                try {
                    result.put("admins", countNamedApps(adminPackages, admins));
                } catch (JSONException ignored) {
                    String.format("Error filling %s packages result", "admins");
                }
            }
            if (accessibilityServices != null) {
                HashSet<String> accessibilityPackages = AppSetProvider.getAccessibilityServiceNames(context);
                try {
                    result.put("accessibilityServices", countNamedApps(accessibilityPackages, accessibilityServices));
                } catch (JSONException ignored) {
                    String.format("Error filling %s packages result", "accessibilityServices");
                }
            }
            // Folds every versionCode into a 31-based rolling hash seeded with 7, in the order
            // getInstalledPackages returned them, so the same apps in a different order give a
            // different value. For codes 3 then 5: 31*7+3 = 220, then 31*220+5 = 6825. The long
            // wraps silently on overflow.
            long versionCodeMixedValue = 7;
            // Mimic hashCode implementation
            for (int i = 0; i < installedPackages.size(); i++) {
                versionCodeMixedValue = 31 * versionCodeMixedValue + installedPackages.get(i).versionCode;
            }
            result.put("versionHash", versionCodeMixedValue);
        } catch (Throwable error) {
        }

        return result;
    }

    @NonNull
    public static JSONObject countIntentMatches(@NonNull PackageManager pm, @NonNull String type, String action, String dataUri, String dataMime, String packageName, int flags, boolean latestInstall) {
        JSONObject result = new JSONObject();

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // The MIME type is applied only together with a data URI; a mimeType without data is
        // ignored. setDataAndType is needed because setData and setType each clear the other.
        if (!TextUtils.isEmpty(dataUri)) {
            Uri uri = Uri.parse(dataUri);
            if (!TextUtils.isEmpty(dataMime)) {
                intent.setDataAndType(uri, dataMime);
            } else {
                intent.setData(uri);
            }
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        List<ResolveInfo> resolveInfos;
        try {
            // Only these four type strings are queried. Any other type returns an empty object
            // with no "count" key, and so does a failed query.
            switch (type) {
                case "activity":
                    resolveInfos = pm.queryIntentActivities(intent, flags);
                    break;
                case "service":
                    resolveInfos = pm.queryIntentServices(intent, flags);
                    break;
                case "receiver":
                    resolveInfos = pm.queryBroadcastReceivers(intent, flags);
                    break;
                case "contentProviders":
                    resolveInfos = pm.queryIntentContentProviders(intent, flags);
                    break;
                default:
                    return result;
            }
        } catch (Throwable error) {
            return result;
        }

        int resultsCount = resolveInfos.size();

        long latestInstallTime = 0;

        // Keeps the newest firstInstallTime among resolved packages. It stays 0 when nothing
        // resolves or every lookup fails. "count" still counts each matching component, so one
        // package can count more than once.
        if (latestInstall) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                String resolvedPackageName = null;

                // Broadcast receiver results also carry their package in activityInfo.
                if (resolveInfo.activityInfo != null)
                    resolvedPackageName = resolveInfo.activityInfo.packageName;
                else if (resolveInfo.serviceInfo != null)
                    resolvedPackageName = resolveInfo.serviceInfo.packageName;
                else if (resolveInfo.providerInfo != null)
                    resolvedPackageName = resolveInfo.providerInfo.packageName;

                if (!TextUtils.isEmpty(resolvedPackageName)) {
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(resolvedPackageName, 0);
                        if (packageInfo != null && packageInfo.firstInstallTime > latestInstallTime)
                            latestInstallTime = packageInfo.firstInstallTime;
                    } catch (PackageManager.NameNotFoundException e) {
                        // suppressing error
                    }
                }
            }
        }

        try {
            result.put("count", resultsCount);
            if (latestInstall)
                result.put("latestInstallTime", latestInstallTime);
        } catch (JSONException ignore) {
        }
        return result;
    }

    public static JSONObject countNamedApps(@NonNull HashSet<String> appNames, @NonNull JSONArray filterNames) {
        JSONArray installedAppObjects = new JSONArray();
        int countInstalled = 0;
        // Entries that are not objects, have no "name", or name an app not in appNames are
        // skipped. A match with no "id" (-1) is counted but not listed under "data".
        for (int i = 0; i < filterNames.length(); i++) {
            JSONObject filterName = filterNames.optJSONObject(i);
            if (filterName != null) {
                int localizedNameRef = filterName.optInt("id", -1);
                String filterPackageName = filterName.optString("name");
                if (!TextUtils.isEmpty(filterPackageName) && appNames.contains(filterPackageName)) {
                    countInstalled++;
                    if (localizedNameRef != -1) {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("id", localizedNameRef);
                            installedAppObjects.put(data);
                        } catch (JSONException ignore) {
                        }
                    }
                }
            }
        }

        JSONObject output = new JSONObject();
        try {
            output.put("count", countInstalled);
            // "data" is omitted entirely when no matched entry had an id.
            if (installedAppObjects.length() > 0)
                output.put("data", installedAppObjects);
        } catch (JSONException ignore) {
        }

        return output;
    }

    @NonNull
    public static JSONObject collectServicePermissions(@NonNull List<PackageInfo> packages,
                                                       String ownPackageName,
                                                       @NonNull JSONArray permissions,
                                                       HashSet<String> services,
                                                       boolean latestInstall) {
        JSONObject result = new JSONObject();
        // Empty names are skipped. Repeated names write the same key twice with the same result.
        for (int i = 0; i < permissions.length(); i++) {
            String permissionName = permissions.optString(i);
            if (!TextUtils.isEmpty(permissionName)) {
                long latestInstallTime = 0;
                Boolean isRunning = null;
                int apps = 0;

                for (PackageInfo packageInfo : packages) {
                    // The calling app itself is never counted.
                    if (packageInfo.packageName == null || packageInfo.packageName.equals(ownPackageName))
                        continue;
                    if (packageInfo.services == null || packageInfo.services.length <= 0)
                        continue;
                    ServiceInfo oneMatching = null;
                    // The break counts each package at most once per permission, and only its
                    // first service guarded by that permission is checked for running.
                    for (ServiceInfo serviceInfo : packageInfo.services) {
                        if (permissionName.equals(serviceInfo.permission)) {
                            apps++;
                            oneMatching = serviceInfo;
                            if (latestInstall && packageInfo.firstInstallTime > latestInstallTime)
                                latestInstallTime = packageInfo.firstInstallTime;
                            break;
                        }
                    }

                    // "isRunning" is true if any matching service is in the set, false if matches
                    // exist but none is, and absent when the set is null or nothing matched. Once
                    // true it is never reset to false.
                    if (services != null && oneMatching != null && oneMatching.name != null) {
                        if (services.contains(oneMatching.name)) {
                            isRunning = Boolean.TRUE;
                        } else if (isRunning == null) {
                            isRunning = Boolean.FALSE;
                        }
                    }
                }
                try {
                    JSONObject data = new JSONObject();
                    data.put("count", apps);
                    if (isRunning != null)
                        data.put("isRunning", isRunning.booleanValue());
                    if (latestInstall)
                        data.put("latestInstallTime", latestInstallTime);
                    result.put(permissionName, data);
                } catch (JSONException ignore) {
                }
            }
        }
        return result;
    }

    @NonNull
    public static JSONObject collectRequestedPermissions(@NonNull List<PackageInfo> packages,
                                                         String ownPackageName,
                                                         @NonNull JSONArray permissions,
                                                         boolean latestInstall) {
        JSONObject result = new JSONObject();
        for (int i = 0; i < permissions.length(); i++) {
            String permissionName = permissions.optString(i);
            if (!TextUtils.isEmpty(permissionName)) {
                long latestInstallTime = 0;
                int apps = 0;

                for (PackageInfo packageInfo : packages) {
                    // The calling app is excluded, and each package counts at most once per
                    // permission.
                    if (packageInfo.packageName == null || packageInfo.packageName.equals(ownPackageName))
                        continue;
                    if (packageInfo.requestedPermissions == null || packageInfo.requestedPermissions.length <= 0)
                        continue;
                    boolean requested = false;
                    for (String permission : packageInfo.requestedPermissions) {
                        if (permissionName.equals(permission)) {
                            apps++;
                            requested = true;
                            break;
                        }
                    }

                    if (requested && latestInstall && packageInfo.firstInstallTime > latestInstallTime)
                        latestInstallTime = packageInfo.firstInstallTime;
                }
                try {
                    JSONObject data = new JSONObject();
                    data.put("count", apps);
                    if (latestInstall)
                        data.put("latestInstallTime", latestInstallTime);
                    result.put(permissionName, data);
                } catch (JSONException ignore) {
                }
            }
        }
        return result;
    }

    @NonNull
    public static JSONObject collectPackageGroup(@NonNull Map<String, PackageInfo> packageIndex, @NonNull JSONArray referenceArray, boolean latestInstall) {
        JSONArray installedApps = new JSONArray();

        long latestInstallTime = 0;
        int apps = 0;
        for (int i = 0; i < referenceArray.length(); i++) {
            String packageName;
            Integer localizedNameId = null;

            // An entry is either a plain package name string or an object with "name" and "id".
            // Only object entries add an item to "data".
            JSONObject packageObject = referenceArray.optJSONObject(i);
            if (packageObject != null) {
                packageName = packageObject.optString("name");
                localizedNameId = packageObject.optInt("id");
            } else {
                packageName = referenceArray.optString(i);
            }

            // "latestInstallTime" is the newest firstInstallTime among matched packages, or 0 when
            // none matched.
            if (packageIndex.containsKey(packageName)) {
                apps++;

                PackageInfo packageInfo = packageIndex.get(packageName);
                if (latestInstall && packageInfo != null && packageInfo.firstInstallTime > latestInstallTime)
                    latestInstallTime = packageInfo.firstInstallTime;

                if (localizedNameId != null) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("id", localizedNameId);
                        if (latestInstall && packageInfo != null)
                            data.put("installTime", packageInfo.firstInstallTime);
                        installedApps.put(data);
                    } catch (JSONException ignore) {
                    }
                }
            }
        }

        JSONObject output = new JSONObject();
        try {
            output.put("count", apps);
            if (installedApps.length() > 0)
                output.put("data", installedApps);
            if (latestInstall)
                output.put("latestInstallTime", latestInstallTime);
        } catch (JSONException ignore) {
        }

        return output;
    }

    public static void putIntentMatches(@NonNull JSONArray entries, @NonNull PackageManager pm, @NonNull JSONObject output) {
        try {
            JSONObject intentMatches = new JSONObject();
            for (int i = 0; i < entries.length(); i++) {
                // A non-object entry throws here and aborts the whole loop, so "intents" is not
                // written at all.
                JSONObject refer = entries.getJSONObject(i);
                // An entry needs an "id" and at least one of "action", "data" or "package".
                // Otherwise the query would have nothing to narrow it.
                if (!refer.has("id") || (!refer.has("action") && !refer.has("data") && !refer.has("package")))
                    continue;
                String type = refer.optString("type");
                if (!"activity".equals(type) && !"service".equals(type) && !"receiver".equals(type) && !"contentProviders".equals(type))
                    continue;
                "contentProviders".equals(type);

                JSONObject intentCount = countIntentMatches(pm, type, refer.optString("action"), refer.optString("data"), refer.optString("mimeType"), refer.optString("package"), refer.optInt("flags"), refer.optBoolean("installTime"));
                // Results are keyed by id as a string; a repeated id overwrites the earlier
                // result.
                intentMatches.put(String.valueOf(refer.optInt("id")), intentCount);
            }
            output.put("intents", intentMatches);
        } catch (JSONException ignore) {
        }
    }

    public static void putCategoryCounts(JSONArray referenceArray, @NonNull List<PackageInfo> packages, @NonNull JSONObject output) {
        Map<Integer, Counter> appCategories = new HashMap<>();
        try {
            int systemApps = 0;
            for (PackageInfo packageInfo : packages) {
                ApplicationInfo info = packageInfo.applicationInfo;
                if (info == null)
                    continue;
                // Updated system apps count as system too.
                boolean isSystemApp = (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0;
                if (isSystemApp)
                    systemApps++;
                // Categories are tallied only when a category list was requested, and apps with an
                // undefined category are never tallied.
                if (referenceArray != null && info.category != ApplicationInfo.CATEGORY_UNDEFINED) {
                    Counter counter = appCategories.get(info.category);
                    if (counter == null) {
                        appCategories.put(info.category, new Counter(isSystemApp));
                    } else {
                        // enabled counts system apps in the category and disabled counts the rest;
                        // both are written out under "system" and "data".
                        if (isSystemApp) {
                            counter.enabled++;
                        } else {
                            counter.disabled++;
                        }
                    }
                }
            }
            // "system" is written even when no category list was requested.
            output.put("system", systemApps);
            if (referenceArray == null)
                return;
        } catch (JSONException ignore) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i < referenceArray.length(); i++) {
                // Non-integer entries read as -1 and are skipped. Categories with no installed app
                // get no key, and zero counts are left out of each category object.
                int category = referenceArray.optInt(i, -1);
                if (category == -1)
                    continue;
                Counter counter = appCategories.get(category);
                if (counter != null) {
                    String categoryKey = String.valueOf(category);
                    JSONObject json = new JSONObject();
                    if (counter.enabled > 0)
                        json.put("system", counter.enabled);
                    if (counter.disabled > 0)
                        json.put("data", counter.disabled);
                    data.put(categoryKey, json);
                }
            }
            output.put("categories", data);
        } catch (Throwable ignore) {
        }
    }

    public static void putPackageGroups(@NonNull JSONArray refer, @NonNull Map<String, PackageInfo> installedPackageLookup, @NonNull JSONObject output) {
        try {
            JSONObject packageGroups = new JSONObject();
            for (int i = 0; i < refer.length(); i++) {
                JSONObject groupRef = refer.getJSONObject(i);
                // A group without "name" is keyed by its index, e.g. "0". A group without
                // "packages" is left out. A non-object group aborts all groups.
                String groupName = groupRef.optString("name", String.valueOf(i));
                if (groupRef.has("packages")) {
                    packageGroups.put(groupName, collectPackageGroup(installedPackageLookup, groupRef.getJSONArray("packages"), groupRef.optBoolean("installTime")));
                }
            }
            output.put("groups", packageGroups);
        } catch (JSONException ignore) {
        }
    }
}
