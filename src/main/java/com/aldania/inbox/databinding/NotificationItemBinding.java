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

/**
 * Views of one notification row; the subclass tints only iconStart from model.
 */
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

    public NotificationItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, GDTextView gDTextView, GDTextView gDTextView2, GDTextView gDTextView3) {
        // The 0 means no observable fields are tracked.
        super(obj, view, 0);
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.titleText = gDTextView;
        this.subtitleText = gDTextView2;
        this.timeText = gDTextView3;
    }

    public abstract void refreshViews();

    public abstract void setModel(ThemeModel model);

    /**
     * Binds a view that already exists instead of inflating; the layout id picks which binding is
     * created.
     */
    public static NotificationItemBinding bind(@NonNull View view) {
        return (NotificationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.notificationItemLayout);
    }
}
