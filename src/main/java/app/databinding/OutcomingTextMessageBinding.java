/*
 * Gives typed access to the outgoing text message row: name, bubble text, time and status texts, a
 * failure group and a bubble view, plus the theme a subclass applies to them. The static inflate
 * methods pass the row's layout resource to the data binding library, which builds the binding
 * that fills these fields. The caller then sets the theme to style the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleTextView;

/**
 * Keeps the view references for the row's lifetime. Every field is final and is set once in the
 * constructor.
 */
public abstract class OutcomingTextMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConversationBubbleTextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * A group, so showing or hiding it affects all the failure views it references together.
   */
  @NonNull
  public final Group failureGroup;

  /**
   * Plain view behind the bubble, exposed so callers can reach it directly.
   */
  @NonNull
  public final View bubbleView;

  /**
   * Assign it through the subclass's setTheme, because a direct write flags nothing for rebinding.
   */
  @Bindable
  public ITheme theme;

  /**
   * Stores each resolved view in parameter order. _localFieldCount goes to the base class.
   */
  public OutcomingTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ConversationBubbleTextView messageText, TextView timeText,
      TextView statusText, Group failureGroup, View bubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.failureGroup = failureGroup;
    this.bubbleView = bubbleView;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static OutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and a null root supplies none.
    return ViewDataBinding.<OutcomingTextMessageBinding>inflateInternal(inflater, R.layout.conversation_item_outcoming_text_message, root, attachToRoot, component);
  }
}
