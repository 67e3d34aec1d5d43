/*
 * Wraps an inflated location map layout through the plain view binding interface, with no
 * variables or rebinds.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_location_map: the container the locations page puts its map in. */
public final class LayoutLocationMapBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * Found once in bind and held for the binding's life.
     */
    @NonNull public final FrameLayout mapContainer;

    private LayoutLocationMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapContainer) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
    }

    @Override @NonNull public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull public static LayoutLocationMapBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout or the cast throws; findViewById also checks the root
        // itself, so a root carrying the container's ID is returned as the container.
        return new LayoutLocationMapBinding((FrameLayout) rootView, (FrameLayout) rootView.findViewById(R.id.map_container));
    }
}
