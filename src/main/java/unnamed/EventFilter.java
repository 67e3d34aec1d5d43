/*
 * Splits an "event" config section's entries into required and blocked name lists, which isAllowed
 * and isRequired then check. A null or non-event section leaves both lists empty, so every name is
 * allowed and none is required.
 */
package unnamed;

import java.util.ArrayList;

public final class EventFilter {
    public ArrayList<String> requiredNames = new ArrayList<>();
    public ArrayList<String> blockedNames = new ArrayList<>();

    public EventFilter(ConfigSection configSection) {
        if (configSection != null && configSection.type.equalsIgnoreCase("event")) {
            for (final ConfigEntry entry : configSection.entries) {
                if (ConfigUtils.isRequiredMode(entry.mode)) {
                    requiredNames.add(entry.name);
                } else {
                    blockedNames.add(entry.name);
                }
            }
        }
    }

    public final boolean isAllowed(String name) {
        return !blockedNames.contains(name);
    }

    public final boolean isRequired(String name) {
        return requiredNames.contains(name);
    }
}
