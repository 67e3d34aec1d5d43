/*
 * Declares the shared base for bindings of the progress item layout. It holds the themed views as
 * final public fields and the bindable theme, and leaves setting the theme to subclasses. inflate
 * builds the concrete binding from the layout resource with the default binding component.
 * Subclasses pass their resolved views to the constructor in a fixed parameter order.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.CircleProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ProgressItemBinding extends ViewDataBinding {
    /**
     * Subclasses write this in setTheme and read it when executing bindings.
     */
    @Bindable
    public ThemeModel theme;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView detailText;
    @NonNull
    public final GDTextView amountText;
    @NonNull
    public final GDTextView statusText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final GDTextView percentText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView labelText;

    public ProgressItemBinding(Object bindingComponent, View root, GDTextView titleText, GDTextView subtitleText, GDTextView detailText, GDTextView amountText, GDTextView statusText, ConstraintLayout rootLayout, CircleProgressView progressView, GDTextView percentText, ImageView iconView, GDTextView labelText) {
        // Zero local field slots are declared, which matches subclasses returning false from
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.percentText = percentText;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Passing false for attachToParent means the container only supplies layout parameters and
        // the caller adds the root view itself; the cast relies on this layout producing a
        // subclass of this type.
        return (ProgressItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layout_progress_item, container, false,
                defaultComponent);
    }

    /**
     * Implementations store the theme, mark it dirty and request a rebind rather than touching
     * views directly.
     */
    public abstract void setTheme(ThemeModel theme);
}
