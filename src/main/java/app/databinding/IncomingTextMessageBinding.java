/*
 * Gives typed access to the incoming text message row's root layout and bubble text view, and
 * holds the theme a subclass applies to them. A caller inflates it through the static methods,
 * which pass the row's layout resource to the data binding library, then sets the theme.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleTextView;

public abstract class IncomingTextMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConversationBubbleTextView messageText;

  /**
   * Use setTheme rather than assigning this field, because only the setter flags a rebind.
   */
  @Bindable
  public ITheme theme;

  /**
   * Stores the two resolved views. _localFieldCount goes to the base class.
   */
  public IncomingTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConversationBubbleTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static IncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means the row is neither attached nor given parent layout params.
    return ViewDataBinding.<IncomingTextMessageBinding>inflateInternal(inflater, R.layout.conversation_item_incoming_text_message, root, attachToRoot, component);
  }
}
