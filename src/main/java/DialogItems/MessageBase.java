package DialogItems;

import app.chat.image.MessageType;

/**
 * A message of the chat list: who sent it, its kind and upload progress.
 */
public interface MessageBase {
    String getSenderName();

    int getProgress();

    MessageType getType();

    /**
     * A message that carries an image.
     */
    interface BindArgs {
        String getImageUrl();
    }
}
