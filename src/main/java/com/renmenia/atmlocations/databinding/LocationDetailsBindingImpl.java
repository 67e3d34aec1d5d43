/*
 * Fills the location details row from an AtmLocation. The constructor maps four tagged views,
 * setLocation marks flag 0x1 and schedules a rebind, and executeBindings copies the name and
 * address and builds the distance label from two string resources. The flags word is read and
 * cleared under the object lock, so a setter that runs during a pass marks a fresh bit for the
 * next one. The theme is stored but marks no flag, so setting it alone never triggers a pass.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class LocationDetailsBindingImpl extends LocationDetailsBinding  {

    public LocationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, no include or id tables: every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    public LocationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 1 is the address, and slots 2 and 3 are the
        // name and distance.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.distanceText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 41 goes to setLocation and 57 to setTheme; any other id returns false without
        // touching the binding.
        if (41 == variableId) {
            setLocation((com.renmenia.commonapi.domain.model.location.AtmLocation) variable);
        }
        else {
            if (57 != variableId) {
                return false;
            }
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        return true;
    }

    @Override
    public void setLocation(com.renmenia.commonapi.domain.model.location.AtmLocation Location) {
        this.location = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 41, then requests a rebind; several calls before the next
        // pass merge into one, since each only ORs in bit 0x1.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /** The theme is kept; nothing in this layout is bound to it. */
    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationGetName1 = null;
        double locationGetDistance1 = 0;
        java.lang.String distanceTextString = null;
        // Read once into a local, so the whole pass uses a single AtmLocation even if setLocation
        // runs meanwhile.
        com.renmenia.commonapi.domain.model.location.AtmLocation location = this.location;
        java.lang.String locationGetAddress1 = null;

        // Mask 0x5 joins the location bit 0x1 and the invalidate bit 0x4, so either one rebuilds
        // all three texts.
        if ((dirtyFlags & 0x5L) != 0) {

                if (location != null) {
                    // read location.getName()
                    locationGetName1 = location.getName();
                    // read location.getAddress()
                    locationGetAddress1 = location.getAddress();
                    // read location.getDistance()
                    locationGetDistance1 = location.getDistance();
                }

                // read String.format(@string/distance_format, location.getDistance())
                java.lang.String formattedDistance = java.lang.String.format(distanceText.getResources().getString(com.renmenia.greendotmobilesdk.StringRes.distance_format), Double.valueOf(locationGetDistance1));
                // With a null location the distance stays 0, so the label is still built from the
                // formatted zero rather than left empty, while the name and address are set to
                // null.
                distanceTextString = distanceText.getResources().getString(com.renmenia.greendotmobilesdk.StringRes.distance_label, formattedDistance);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, locationGetName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, distanceTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, locationGetAddress1);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): location
        flag 2 (0x4L): null
    flag mapping end*/
}
