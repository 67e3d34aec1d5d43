package unnamed;

/**
 * One entry of a runtime configuration section: a name, its value (plain text or JSON text) and
 * the mode it applies in ("required" or anything else for blocked).
 */
public final class ConfigEntry {
    public String name;
    public String value;
    public String mode;

    public ConfigEntry(String name, String value, String mode) {
        this.name = name;
        this.value = value;
        this.mode = mode;
    }
}
