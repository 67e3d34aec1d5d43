/*
 * Draws a list of Graphic objects on top of a view, and every piece of shared state is guarded by
 * lock. clear and setImageDimensions change that state under the lock and then call
 * postInvalidate, which schedules a redraw and works off the UI thread. onDraw holds the same lock
 * while it walks graphics, so the list can't change in the middle of a draw.
 */
package com.aldania.core.features.ocr.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public int imageWidth;
    public int imageHeight;
    public final boolean mirrored = true;
    /**
     * Subclasses draw themselves onto the overlay's canvas, in the order they sit in graphics.
     */
    public static abstract class Graphic {
        public abstract void draw(Canvas canvas);
    }

    public final ArrayList graphics = new ArrayList();
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public final void setImageDimensions(int imageWidth, int imageHeight) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (imageWidth != 0 && imageHeight != 0) {
                getWidth();
                if (!mirrored) {
                    getHeight();
                }
                getHeight();
            }
            for (Iterator it = graphics.iterator(); it.hasNext(); ) {
                Graphic graphic = (Graphic) it.next();
                graphic.draw(canvas);
            }
        }
    }
}
