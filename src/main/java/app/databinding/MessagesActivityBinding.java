/*
 * Declares the data-binding contract for the messages screen: the message input, the message list
 * and the root ConstraintLayout, plus a bindable ITheme that a concrete subclass applies in
 * setTheme. The static inflate methods build the binding from the activity_messages layout, and
 * the short form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.chatuikit.messages.MessageInput;
import com.aldania.conversationsdk.chatuikit.messages.MessagesList;
import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class MessagesActivityBinding extends ViewDataBinding {
  @NonNull
  public final MessageInput messageInput;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public ITheme theme;

  public MessagesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageInput messageInput, MessagesList messagesList, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.messagesList = messagesList;
    this.rootLayout = rootLayout;
  }

  public abstract void setTheme(ITheme theme);

  @NonNull
  public static MessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates activity_messages and returns its binding as this type; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_messages, root, attachToRoot, component);
  }
}
