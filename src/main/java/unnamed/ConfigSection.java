/*
 * Holds one section of the runtime configuration. Null entry arrays are replaced by empty ones, so
 * readers can loop over them without null checks. The state checks ignore case.
 */
package unnamed;

/**
 * A named section of the runtime configuration. Its state is "active", "disabled" or "skip".
 */
public final class ConfigSection {
    public String name;
    public String type;
    public String state;
    public ConfigEntry[] entries;
    public ConfigEntry[] items;

    public ConfigSection(String name, String type, String state, ConfigEntry[] entries, ConfigEntry[] items) {
        this.name = name;
        this.type = type;
        this.state = state;
        this.entries = entries != null ? entries : new ConfigEntry[0];
        this.items = items != null ? items : new ConfigEntry[0];
    }

    /**
     * A null state counts as neither disabled nor skipped.
     */
    public boolean isDisabled() {
        return "disabled".equalsIgnoreCase(state);
    }

    public boolean isSkipped() {
        return "skip".equalsIgnoreCase(state);
    }
}
