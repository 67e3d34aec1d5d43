/*
 * Abstract binding for the item layout that the toolbar screen binding includes four times. It
 * holds title, icon and subtitle views plus four bindable values. Callers push values through the
 * four setters, and the subclass gives each value its own dirty bit so that only the affected
 * views are rewritten.
 */
package com.renmenia.help.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class HelpItemBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView subtitleView;
    @Bindable
    public ThemeModel theme;
    @Bindable
    public String title;
    /**
     * A null icon clears the image, since the subclass passes it straight to setImageDrawable.
     */
    @Bindable
    public Drawable icon;
    @Bindable
    public String subtitle;

    public HelpItemBinding(Object _bindingComponent, View _root, GDTextView titleView, ImageView iconView, GDTextView subtitleView) {
        // No observable local fields are tracked, so changes arrive only through the setters.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTheme(@Nullable ThemeModel theme);

    public abstract void setTitle(@Nullable String title);

    public abstract void setIcon(@Nullable Drawable icon);

    /**
     * Subtitle text is written to subtitleView, and a null subtitle is passed through to the text
     * adapter as is.
     */
    public abstract void setSubtitle(@Nullable String subtitle);
}
