package DialogItems;

/**
 * The author of a chat message as the message list shows it.
 */
public interface AuthorInfo {
    String getName();

    int getLevel();

    String getRole();
}
