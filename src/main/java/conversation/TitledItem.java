package conversation;

/**
 * An item that supplies the title and subtitle strings for display.
 */
public interface TitledItem {
    /**
     * @return Title string
     */
    String getTitle();

    /**
     * @return Subtitle string
     */
    String getSubtitle();
}
