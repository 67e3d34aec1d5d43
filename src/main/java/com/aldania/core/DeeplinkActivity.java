/*
 * Adds nothing to LoginActivity; all its behavior is inherited.
 */
package com.aldania.core;

public final class DeeplinkActivity extends LoginActivity {
}
