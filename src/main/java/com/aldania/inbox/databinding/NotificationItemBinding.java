/*
 * Holds the views of a notification row and its bindable theme model. bind attaches a binding to a
 * view already inflated from the notification item layout. setModel and refreshViews are left to
 * the implementing class.
 */
package com.aldania.inbox.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView timeText;
    @Bindable
    public ThemeModel model;

    public NotificationItemBinding(Object bindingComponent, View root, ImageView iconStart, ImageView iconEnd, GDTextView titleText, GDTextView subtitleText, GDTextView timeText) {
        super(bindingComponent, root, 0);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void refreshViews();

    public abstract void setModel(ThemeModel model);

    /**
     * Uses the static bind with the default component and this layout's id. The cast assumes the
     * view was inflated from that layout, so a view from another layout would not yield this
     * binding type.
     */
    public static NotificationItemBinding bind(@NonNull View view) {
        return (NotificationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.notificationItemLayout);
    }
}
