/*
 * Supplies the floating view and receives it back through setView on click.
 */
package app.floating;

import android.view.View;

/**
 * 提供悬浮窗的View，并接收其点击回调
 */
public interface ViewProvider<T> {
    void setView(T v);
    View getView();
    void clearView(T v);
}
