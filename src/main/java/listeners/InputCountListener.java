package listeners;

/**
 * Told on each edit of a limited input: whether the text is within the limit, and its length.
 */
public interface InputCountListener {
    void onInputCountChanged(boolean legal, int length);
}
