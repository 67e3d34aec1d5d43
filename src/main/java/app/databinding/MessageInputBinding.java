/*
 * Declares the data-binding contract for the message input bar: left and right overlay icons, the
 * message EditText, the root ConstraintLayout and a hint text, plus a bindable ITheme applied by a
 * subclass's setTheme. The static inflate methods create the binding from the
 * conversation_view_message_input layout; the short form passes the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationOverlayImageView;

public abstract class MessageInputBinding extends ViewDataBinding {
  @NonNull
  public final ConversationOverlayImageView leftOverlay;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ConversationOverlayImageView rightOverlay;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView hintView;

  @Bindable
  public ITheme theme;

  public MessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationOverlayImageView leftOverlay, EditText messageEditText,
      ConversationOverlayImageView rightOverlay, ConstraintLayout rootLayout, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftOverlay = leftOverlay;
    this.messageEditText = messageEditText;
    this.rightOverlay = rightOverlay;
    this.rootLayout = rootLayout;
    this.hintView = hintView;
  }

  public abstract void setTheme(ITheme theme);

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding as this type; attachToRoot
    // behaves as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.conversation_view_message_input, root, attachToRoot, component);
  }
}
