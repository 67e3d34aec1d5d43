package dialogitem;

/**
 * One conversation in a list of conversations: its id, name and last message.
 */
public interface DialogItem<MESSAGE> {
    String getId();

    String getDialogName();

    MESSAGE getLastMessage();
}
