/*
 * Holds the views of the date form layout, which are a cancel button, start and end date fields, a
 * divider, a container, a toolbar and two text views. It also holds a bindable ThemeModel and
 * inflates the layout through the data binding runtime. The three-argument inflate builds the
 * binding through the two-argument one and then attaches the result itself.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDDateFormEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DateFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDDateFormEditText endDate;

  @NonNull
  public final GDDateFormEditText startDate;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView subtitleText2;

  @NonNull
  public final GDTextView titleText2;

  /**
   * Subclasses supply setModel; nothing in this class assigns model.
   */
  @Bindable
  public ThemeModel model;

  public DateFormBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, GDDateFormEditText endDate, GDDateFormEditText startDate,
      View divider, FrameLayout container2, GDToolbar toolbar, GDTextView subtitleText2,
      GDTextView titleText2) {
    // A local field count of zero means the binding observes no objects for changes.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.endDate = endDate;
    this.startDate = startDate;
    this.divider = divider;
    this.container2 = container2;
    this.toolbar = toolbar;
    this.subtitleText2 = subtitleText2;
    this.titleText2 = titleText2;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static DateFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates unattached, then adds the root view only when attachToRoot is true and root is
    // non-null; with a null root the flag has no effect.
    DateFormBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static DateFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters and
    // attaching is left to the caller.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DateFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.date_form,
        parent, false, component);
  }
}
