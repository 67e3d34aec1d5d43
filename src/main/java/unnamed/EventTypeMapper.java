package unnamed;

public final class EventTypeMapper {
    private static final String[] TYPES = {"events", "nav", "error", "app/network2", "app/netstat", "display"};

    private EventTypeMapper() {}

    /** The endpoint name of an event type code; "events" for an unknown code. */
    public static String typeFor(int type) {
        return type >= 0 && type < TYPES.length ? TYPES[type] : TYPES[0];
    }
}
