/*
 * Declares the data-binding contract for a header layout: the title and subtitle TextViews and a
 * bindable ITheme, with setTheme left to a concrete subclass that applies the theme to those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public ITheme theme;

  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setTheme(ITheme theme);
}
