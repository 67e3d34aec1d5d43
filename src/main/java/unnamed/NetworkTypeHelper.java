/*
 * Reports the device's active connection type as a string. Without a granted ACCESS_NETWORK_STATE
 * permission, it reads the legacy active-network info and returns a single name. Otherwise it
 * inspects the active network's transport capabilities and joins every matching name with
 * underscores. "Offline" means there is no usable active network, and "FAILURE" means the
 * connectivity service was missing or an exception was thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class NetworkTypeHelper {
    /**
     * The context is used only to reach the connectivity service and the permission check.
     */
    public static String getConnectionType(@NonNull final Context context) {
        String networkType = "FAILURE";
        try {
            final ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return networkType;
            }
            final int permission = PermissionHelper.checkPermission(context,
                    "android.permission.ACCESS_NETWORK_STATE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Without the permission, fall back to the legacy network info
                final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                // A disconnected network, or a connected one of a type not listed here, falls
                // through to "Offline". This path spells Wi-Fi as "Wifi", unlike the "WiFi" used
                // below.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return "Mobile";
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "Wifi";
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                        return "Bluetooth";
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return "Ethernet";
                    } else if(activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                        return "VPN";
                    }
                }
                return "Offline";
            }
            // A null active network or null capabilities both count as offline.
            final Network net = manager.getActiveNetwork();
            if (net == null) {
                return "Offline";
            }
            final NetworkCapabilities result = manager.getNetworkCapabilities(net);
            if (result == null) {
                return "Offline";
            }
            // Transports are checked in a fixed order, so a Wi-Fi network carried over a VPN
            // yields "WiFi_VPN". A network with none of these transports gives an empty string.
            final List<String> typeNames = new ArrayList<>();
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                typeNames.add("Mobile");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                typeNames.add("WiFi");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                typeNames.add("Bluetooth");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                typeNames.add("Ethernet");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                typeNames.add("VPN");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                typeNames.add("WiFiAware");
            }
            if(result.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                typeNames.add("LoWPAN");
            }
            return TextUtils.join("_", typeNames);
        } catch (final Exception ignored) {
        }
        return networkType;
    }
}
