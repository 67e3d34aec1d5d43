/*
 * Declares a second empty callback type, also without any methods.
 */
package com.lanlazo.misnap.camera;

public interface PreviewCallback {
}
