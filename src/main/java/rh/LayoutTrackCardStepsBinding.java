/*
 * Gives typed access to the three delivery steps, each an image paired with a label, with nothing
 * bound from variables. Unlike its siblings it keeps no dirty flag: the constructor requests no
 * rebind, hasPendingBindings always returns false and executeBindings does nothing. Callers
 * therefore set the marks and labels directly on the fields.
 */
package rh;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_track_card_steps: the card delivery's steps (printing, mailed, delivered), each a mark and its name. */
public class LayoutTrackCardStepsBinding extends ViewDataBinding {
    /**
     * Six ids fill slots 1 to 6, so bind asks mapBindings for seven entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_pic_track_card_printing, 1);
        sViewsWithIds.put(R.id.tv_track_card_printing, 2);
        sViewsWithIds.put(R.id.tv_pic_track_card_shipped, 3);
        sViewsWithIds.put(R.id.tv_track_card_shipped, 4);
        sViewsWithIds.put(R.id.tv_pic_track_card_delivered, 5);
        sViewsWithIds.put(R.id.tv_track_card_delivered, 6);
    }
    @NonNull public final ImageView tvPicTrackCardPrinting;
    @NonNull public final TextView tvTrackCardPrinting;
    @NonNull public final ImageView tvPicTrackCardShipped;
    @NonNull public final TextView tvTrackCardShipped;
    @NonNull public final ImageView tvPicTrackCardDelivered;
    @NonNull public final TextView tvTrackCardDelivered;

    /**
     * Private, so bind is the only way to get an instance, and bind builds the bindings array
     * itself.
     */
    private LayoutTrackCardStepsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvPicTrackCardPrinting = (ImageView) bindings[1];
        this.tvTrackCardPrinting = (TextView) bindings[2];
        this.tvPicTrackCardShipped = (ImageView) bindings[3];
        this.tvTrackCardShipped = (TextView) bindings[4];
        this.tvPicTrackCardDelivered = (ImageView) bindings[5];
        this.tvTrackCardDelivered = (TextView) bindings[6];
        setRootTag(root);
    }

    @NonNull public static LayoutTrackCardStepsBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Uses the default component both to map the views and to construct the binding.
        return new LayoutTrackCardStepsBinding(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    @Override public void invalidateAll() {
        // Requests a rebind even though nothing is bound, so the call only schedules an empty
        // executeBindings.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // Reports no pending work at any time, because no state is tracked.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
