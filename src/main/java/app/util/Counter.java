/*
 * Process-wide mutable statics: a count starting at 0 and a step of 1.
 */
package app.util;

public class Counter {
    public static int count = 0;
    public static int step = 1;
}
