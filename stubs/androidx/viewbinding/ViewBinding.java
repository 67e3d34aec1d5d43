/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.viewbinding:viewbinding, not served by any
 * registry): a class that holds the views of one inflated layout and hands out its root.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the layout this binding holds. */
    @NonNull
    View getRoot();
}
