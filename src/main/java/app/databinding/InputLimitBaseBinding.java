/*
 * Declares the data-binding contract for a text input with a character limit. It holds the
 * constraint layout container, a counter text, the EditText and a hint text, plus a bindable
 * ITheme. A concrete subclass such as InputLimitBinding receives the views from its bindings array
 * and implements setTheme to restyle them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.InputLimitConstraintLayout;

public abstract class InputLimitBaseBinding extends ViewDataBinding {
  @NonNull
  public final InputLimitConstraintLayout inputLayout;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView hintView;

  @Bindable
  public ITheme theme;

  public InputLimitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputLimitConstraintLayout inputLayout, TextView counterView, EditText inputEditText,
      TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.counterView = counterView;
    this.inputEditText = inputEditText;
    this.hintView = hintView;
  }

  public abstract void setTheme(ITheme theme);
}
