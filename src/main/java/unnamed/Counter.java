/*
 * Turns one boolean into counts: true sets disabled to 1, false sets enabled to 1.
 */
package unnamed;

public final class Counter {
    public int enabled = 0;
    public int disabled = 0;

    public Counter(boolean value) {
        if (value) {
            this.disabled = 1;
        } else {
            this.enabled = 1;
        }
    }
}
