/*
 * Binds one detail row. Seven variables (enabled flag, theme model, note, subtitle, title, amount,
 * status) come in through setVariable; each one sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed: the icon's visibility and tint, the arrow's visibility and image, the
 * heading's text and visibility, and the label and value texts and colours. Bit 0x80 means a full
 * refresh and is part of every mask, so invalidateAll redraws every view.
 */
package com.renmenia.scc.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DetailItemBinding extends AutopayStatusBinding  {

    /**
     * Pending-change bitmask: 0x1 enabled, 0x2 plan, 0x4 note, 0x8 subtitle, 0x10 title, 0x20
     * amount, 0x40 status, 0x80 full refresh. The methods below read and write it under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * Finds the six bound views under root and puts them in a six-slot array (no includes, no
     * id-only views), then hands the array to the other constructor.
     */
    public DetailItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    /**
     * The slot numbers are the layout's binding indices, and the casts fix which slot supplies
     * each superclass view. Reordering the slots either breaks a cast with ClassCastException or
     * binds the wrong view.
     */
    public DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (GDTextView) bindings[4]
                , (GDTextView) bindings[3]
                , (GDTextView) bindings[2]
        );
        // The tags are only needed while mapBindings locates the views, so they are cleared once
        // each view is held in a field.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.arrow.setTag(null);
        this.heading.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        // Ties this binding to its root view so the binding can later be looked up from that view.
        this.setRootTag(root);
        // Sets only the full-refresh bit, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, including 0x80 right after invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x80 is part of every mask in executeBindings, so any other
            // bits add nothing until the next pass.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Each known id stores the value, sets its own dirty bit, notifies listeners of that id
        // and schedules a rebind. A value of the wrong type throws ClassCastException, while null
        // is stored as it is. Id 57 is also the id the other bindings here use for their theme.
        if (34 == variableId) {
            enabled = (Boolean) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(34);
            requestRebind();
        }
        else if (57 == variableId) {
            plan = (ThemeModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        else if (56 == variableId) {
            note = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(56);
            requestRebind();
        }
        else if (60 == variableId) {
            subtitle = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(60);
            requestRebind();
        }
        else if (58 == variableId) {
            title = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(58);
            requestRebind();
        }
        else if (59 == variableId) {
            amount = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(59);
            requestRebind();
        }
        else {
            // An id this layout does not use returns false and leaves every field and flag
            // untouched.
            if (20 != variableId) {
                return false;
            }
            status = (Integer) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(20);
            requestRebind();
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so this binding re-reads its variables only after
        // setVariable or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setVariable that arrives
        // during the pass sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are copied into locals once, so the rest of the pass works from that one
        // snapshot.
        Boolean enabled = this.enabled;
        ThemeModel theme = plan;
        String note = this.note;
        String primaryColor = null;
        String subtitle = this.subtitle;
        String title = this.title;
        String amount = this.amount;
        Integer status = this.status;
        long enabledFlags = dirtyFlags & 0x81L;
        int iconVisibility;
        if (enabledFlags != 0L) {
            // safeUnbox maps a null enabled to false, so an unset flag is treated as disabled.
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                dirtyFlags |= enabledValue ? 2048L : 1024L;
            }
            // a disabled item keeps the icon's space
            if (!enabledValue) {
                iconVisibility = View.INVISIBLE;
            } else {
                iconVisibility = View.VISIBLE;
            }
        } else {
            iconVisibility = View.VISIBLE;
        }
        // When theme is null, primaryColor stays null and bindColorFilter later receives null.
        if ((dirtyFlags & 0x82L) != 0L && theme != null) {
            primaryColor = theme.getPrimaryColor();
        }
        long noteFlags = dirtyFlags & 0x84L;
        int arrowVisibility = View.GONE;
        int headingVisibility;
        if (noteFlags != 0L) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the heading with
            // GONE. A note of " " is not empty and keeps the heading visible.
            boolean noteEmpty = TextUtils.isEmpty(note);
            if (noteFlags != 0L) {
                dirtyFlags |= noteEmpty ? 512L : 256L;
            }
            if (noteEmpty) {
                headingVisibility = View.GONE;
            } else {
                headingVisibility = View.VISIBLE;
            }
        } else {
            headingVisibility = View.VISIBLE;
        }
        long statusFlags = dirtyFlags & 0xc0L;
        int statusValue;
        // A null status unboxes to 0 and leaves the arrow GONE. For example, status 3 makes the
        // arrow VISIBLE and passes 3 to bindImageSrc, while null passes 0 and keeps the arrow
        // hidden.
        if (statusFlags != 0L) {
            boolean statusNull = status == null;
            statusValue = ViewDataBinding.safeUnbox(status);
            if (statusFlags != 0L) {
                dirtyFlags |= statusNull ? 8192L : 4096L;
            }
            if (!statusNull) {
                arrowVisibility = View.VISIBLE;
            }
        } else {
            statusValue = 0;
            arrowVisibility = View.VISIBLE;
        }

        // Each view is written only when the bit of one of its inputs, or the full-refresh bit, is
        // set. These masks repeat the ones used above to compute the values.
        if ((0x81L & dirtyFlags) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            ThemeBindingAdapters.bindColorFilter(this.icon, primaryColor);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.arrow.setVisibility(arrowVisibility);
            ThemeBindingAdapters.bindImageSrc(this.arrow, statusValue);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.heading, note);
            this.heading.setVisibility(headingVisibility);
        }
        // label shows subtitle (bit 0x8) and value shows title (bit 0x10), so each text refreshes
        // on its own bit.
        if ((0x88L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.label, subtitle);
        }
        if ((0xa0L & dirtyFlags) != 0L) {
            // amount is passed to bindTextColor for both label and value, so in this binding it
            // sets their colour rather than any text.
            TextViewBindingsKt.bindTextColor(this.label, amount);
            TextViewBindingsKt.bindTextColor(this.value, amount);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            TextViewBindingAdapter.setText(this.value, title);
        }
    }
}
