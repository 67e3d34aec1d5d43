package unnamed;

/**
 * The channel a MessageListener message came in on.
 */
public final class TermAcceptance {
    public final String name;

    public TermAcceptance(String name) {
        this.name = name;
    }
}
