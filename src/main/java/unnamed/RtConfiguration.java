/*
 * Indexes configuration sections by name; a later section with the same name replaces an earlier
 * one, and an unknown name gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The runtime configuration: its sections by name.
 */
public final class RtConfiguration {
    private final Map<String, ConfigSection> sections = new HashMap<>();

    public RtConfiguration(Iterable<ConfigSection> sections) {
        for (ConfigSection section : sections) {
            this.sections.put(section.name, section);
        }
    }

    public ConfigSection getSection(String name) {
        return sections.get(name);
    }
}
