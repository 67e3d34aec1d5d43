/*
 * Abstract data-binding base for a layout with a single text view, kept as a final field from the
 * constructor, plus a bindable theme field that subclasses set and read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  public ITheme theme;

  public BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
