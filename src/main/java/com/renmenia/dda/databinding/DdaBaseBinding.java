/*
 * Abstract data-binding base that holds three required views and a bindable ThemeModel for
 * subclasses to read when binding; a subclass such as DdaSummaryBinding finds the views and
 * supplies the rebinding logic.
 */
package com.renmenia.dda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class DdaBaseBinding extends ViewDataBinding {

   public DdaBaseBinding(Object _bindingComponent, View _root
, GDTextView titleText, AppCompatImageView iconView, ConstraintLayout container ) {
      // Passes zero as the local field count, so this binding registers no observable fields of
      // its own.
      super(_bindingComponent, _root, 0);
      this.titleText = titleText;
      this.iconView = iconView;
      this.container = container;
   }

   @NonNull
   public final GDTextView titleText;

   @NonNull
   public final AppCompatImageView iconView;

   @NonNull
   public final ConstraintLayout container;

   /**
    * Public and not final, so a subclass writes it directly and must then set a dirty bit for the
    * new theme to be applied.
    */
   @Bindable
   public ThemeModel theme;
}
