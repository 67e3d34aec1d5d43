package DialogItems;

import java.util.Date;

/**
 * What a message list item binds: its text, author and time.
 */
public interface BindContract {
    String getText();

    AuthorInfo getSender();

    Date getTime();
}
