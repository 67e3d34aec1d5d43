/*
 * Gives typed access to the thirteen views of the outgoing image message row and holds the theme a
 * subclass applies to them. Callers create it through the static inflate methods, which pass the
 * row's layout resource to the data binding library, and the resulting binding fills these final
 * fields. The caller then sets the theme, and the subclass styles the text, padding, margins and
 * colors on its next binding pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.chatuikit.utils.RoundedImageView;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleImageView;
import com.aldania.conversationsdk.view.ConversationLoadingProgressView;

public abstract class OutcomingImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView avatarView;

  /**
   * A layout helper that positions other views against the edge of a set of views. It receives no
   * theme styling.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConversationBubbleImageView imageView;

  /**
   * Upload progress indicator. The binding pass leaves it unstyled.
   */
  @NonNull
  public final ConversationLoadingProgressView uploadProgressView;

  @NonNull
  public final TextView failedText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView progressText;

  /**
   * Container around the failure texts. The theme only sets its margins.
   */
  @NonNull
  public final LinearLayout failureContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Plain view that is given the divider color as its chat background and a space4 margin on two
   * sides.
   */
  @NonNull
  public final View bubbleView;

  /**
   * Set it through setTheme. A direct write flags nothing for rebinding.
   */
  @Bindable
  public ITheme theme;

  /**
   * Only stores the resolved views, in parameter order. The subclass decides which binding slot
   * feeds each parameter.
   */
  public OutcomingImageMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RoundedImageView avatarView, Barrier contentBarrier, TextView timeText,
      ImageView statusIcon, ConversationBubbleImageView imageView,
      ConversationLoadingProgressView uploadProgressView, TextView failedText, TextView retryText,
      TextView progressText, LinearLayout failureContainer, ConstraintLayout rootLayout,
      View bubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.contentBarrier = contentBarrier;
    this.timeText = timeText;
    this.statusIcon = statusIcon;
    this.imageView = imageView;
    this.uploadProgressView = uploadProgressView;
    this.failedText = failedText;
    this.retryText = retryText;
    this.progressText = progressText;
    this.failureContainer = failureContainer;
    this.rootLayout = rootLayout;
    this.bubbleView = bubbleView;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static OutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the row is neither attached nor given parent layout params.
    return ViewDataBinding.<OutcomingImageMessageBinding>inflateInternal(inflater, R.layout.conversation_item_outcoming_image_message, root, attachToRoot, component);
  }
}
