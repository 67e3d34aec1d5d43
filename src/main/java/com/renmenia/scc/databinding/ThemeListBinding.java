/*
 * Declares the four icon rows and five labels of a theme list layout, plus a bindable theme, with
 * setTheme left for a subclass. The three-argument inflate calls the two-argument one, which
 * inflates against the group without attaching. It then adds the root to the group itself when
 * asked.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ThemeListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final GDTextView firstLabel;

    @NonNull
    public final GDTextView secondLabel;

    @NonNull
    public final GDTextView thirdLabel;

    @NonNull
    public final GDTextView fourthLabel;

    @NonNull
    public final GDTextView fifthLabel;

    public ThemeListBinding(Object _bindingComponent, View _root,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
            RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow,
            RelativeLayout fourthRow, GDTextView firstLabel, GDTextView secondLabel,
            GDTextView thirdLabel, GDTextView fourthLabel, GDTextView fifthLabel) {
        // Passes 0 observable slots, so this binding watches no LiveData.
        super(_bindingComponent, _root, 0);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    public abstract void setTheme(com.renmenia.theme.model.ThemeModel theme);

    @NonNull
  public static ThemeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The two-argument inflate never attaches, so attaching is done here afterwards.
    ThemeListBinding binding = inflate(inflater, root);
    // With a null root the view is never added, even when attachToRoot is true; addView appends it
    // as the group's last child.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static ThemeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
        // Passing group with attachToRoot false lets the group build layout params for the root
        // view without adding it; a null group gives no params.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (ThemeListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.themeList, group, false,
                defaultComponent);
    }


    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;
}
