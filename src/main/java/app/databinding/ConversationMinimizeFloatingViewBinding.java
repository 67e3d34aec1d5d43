/*
 * Declares what the minimized floating view binding exposes: a background image, an unread-count
 * text, a title text and a bindable theme, with setTheme left to subclasses. Both inflate
 * overloads inflate that one layout, and the shorter one passes the library's default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class ConversationMinimizeFloatingViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView floatingBackground;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final TextView title;

  /**
   * Subclasses assign it in setTheme and read it once at the start of each executeBindings pass,
   * so a later change shows only after another rebind.
   */
  @Bindable
  public ITheme theme;

  public ConversationMinimizeFloatingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView floatingBackground, TextView unreadCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingBackground = floatingBackground;
    this.unreadCount = unreadCount;
    this.title = title;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static ConversationMinimizeFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationMinimizeFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationMinimizeFloatingViewBinding>inflateInternal(inflater, R.layout.conversation_minimize_floating_view, root, attachToRoot, component);
  }
}
