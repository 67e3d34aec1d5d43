/*
 * Plain view binding for the list and map toggle row. bind takes an already inflated root, casts
 * it to LinearLayout and finds the two toggle texts by id; the object returns them as fields, and
 * getRoot returns the container. There is no dirty state and no rebinding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldania.go2bank.R;

/** Binding of layout view_location_toggle: the first locations page's list and map toggles. */
public final class ViewLocationToggleBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView listToggle;
    @NonNull public final TextView mapToggle;

    private ViewLocationToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView listToggle, @NonNull TextView mapToggle) {
        this.rootView = rootView;
        this.listToggle = listToggle;
        this.mapToggle = mapToggle;
    }

    @Override @NonNull public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if rootView is not a LinearLayout.
     */
    @NonNull public static ViewLocationToggleBinding bind(@NonNull View rootView) {
        return new ViewLocationToggleBinding((LinearLayout) rootView,
            (TextView) rootView.findViewById(R.id.list_toggle), (TextView) rootView.findViewById(R.id.map_toggle));
    }
}
