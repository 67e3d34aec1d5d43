package com.lanlazo.misnap.camera;

/**
 * Represents a camera resolution, with width and height.
 */
public final class Resolution {

    /**
     * Width, in pixels.
     */
    public int width;

    /**
     * Height, in pixels.
     */
    public int height;

    /**
     * No validation: zero or negative values are stored as given.
     */
    public Resolution(int width, int height) {
        this.width =  width;
        this.height = height;
    }

    /**
     * Equal only when both width and height match. Null and other types give false.
     */
    @Override
    public final boolean equals(Object o) {
        // In addition to comparing the width/height values, we should
        // also check that we are dealing with a Resolution object.
        if (!(o instanceof Resolution)) {
            return false;
        } else if (this == o) {
            return true;
        } else {
            Resolution s = (Resolution) o;
            return (s.width == width && s.height == height);
        }
    }
}
