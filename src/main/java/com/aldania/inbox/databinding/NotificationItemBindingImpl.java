/*
 * Concrete binding for a notification row. The constructor maps the row's views by id and tag,
 * then marks the binding dirty. setModel adds a dirty bit and requests a rebind, and
 * executeBindings takes the pending bits under the lock and tints the start icon with the model's
 * notification icon color. The other views are handed to the base class without being bound.
 */
package com.aldania.inbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.commonapi.domain.model.notification.InboxMessage;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class NotificationItemBindingImpl extends NotificationItemBinding {
    /**
     * Slot 1 (start icon) and slot 0 (root) are absent, so mapBindings locates them by binding
     * tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.notificationIconEnd, 2);
        viewIdMap.put(ViewIds.notificationTextContainer, 3);
        viewIdMap.put(ViewIds.notificationTimeText, 4);
        viewIdMap.put(ViewIds.notificationTitleText, 5);
        viewIdMap.put(ViewIds.notificationSubtitleText, 6);
    }

    public NotificationItemBindingImpl(DataBindingComponent dataBindingComponent,
                                       @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    public NotificationItemBindingImpl(DataBindingComponent dataBindingComponent,
                                       View view,
                                       Object[] objArr) {
        // Array slot order differs from the constructor's order: title is slot 5, subtitle 6, time
        // 4.
        super(dataBindingComponent, view, (ImageView) objArr[1], (ImageView) objArr[2], (GDTextView) objArr[5], (GDTextView) objArr[6], (GDTextView) objArr[4]);
        // The text container is type-checked but not kept as a field.
        LinearLayout textContainer = (LinearLayout) objArr[3];
        iconStart.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setModel(ThemeModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 flags the model change without dropping bits already pending.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String notificationIconColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel model2 = this.model;
        // Mask 5 is bits 1 and 4. After invalidateAll alone (flags 4) with a model set, the icon
        // color is read; with no model it stays null and the filter is still applied with null.
        if ((dirtyFlags & 5) == 0 || model2 == null) {
            notificationIconColor = null;
        } else {
            notificationIconColor = model2.getNotificationIconColor();
        }
        if ((dirtyFlags & 5) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconStart, notificationIconColor);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 4, which passes mask 5 in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (57 == variableId) {
            setModel((ThemeModel) variable);
            return true;
        } else if (21 != variableId) {
            return false;
        } else {
            // The cast throws ClassCastException for another type, but the message isn't stored or
            // bound to any view.
            InboxMessage inboxMessage = (InboxMessage) variable;
            return true;
        }
    }

    /**
     * Does nothing; views change only through executeBindings.
     */
    @Override
    public void refreshViews() {

    }
}
