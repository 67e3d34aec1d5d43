/*
 * Declares what the typing-message layout binding exposes: the bubble image view and a bindable
 * theme, with setTheme left to the concrete subclass. Both inflate overloads inflate that same
 * layout, and the shorter one supplies the library's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleImageView;

public abstract class ConversationItemTypingMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConversationBubbleImageView bubbleImage;

  @Bindable
  public ITheme theme;

  public ConversationItemTypingMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConversationBubbleImageView bubbleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleImage = bubbleImage;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static ConversationItemTypingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Prefer this overload; the four-argument form is deprecated and takes the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemTypingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationItemTypingMessageBinding>inflateInternal(inflater, R.layout.conversation_item_typing_message, root, attachToRoot, component);
  }
}
