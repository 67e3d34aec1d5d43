/*
 * Gives typed access to the views of the incoming image message row and holds the theme that
 * styles them. A caller builds it through one of the static inflate methods, which pass the row's
 * layout resource to the data binding library. The library then constructs the concrete binding,
 * whose constructor fills these final view fields. The caller next sets the theme, and the
 * subclass applies it to the views on its next binding pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.chatuikit.utils.RoundedImageView;
import com.aldania.conversationsdk.theme.iface.ITheme;

public abstract class IncomingImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Guideline contentGuideline;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Group failureGroup;

  /**
   * Read by the subclass's binding pass. Assign it through setTheme so the change is flagged for
   * rebinding. Writing the field directly marks nothing dirty.
   */
  @Bindable
  public ITheme theme;

  /**
   * Only stores the already-resolved views. _localFieldCount goes to the base class as the number
   * of observed local fields.
   */
  public IncomingImageMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView messageText, Guideline contentGuideline,
      RoundedImageView imageView, ImageView backgroundView, ImageView backgroundIcon,
      TextView nameText, TextView timeText, Group failureGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.contentGuideline = contentGuideline;
    this.imageView = imageView;
    this.backgroundView = backgroundView;
    this.backgroundIcon = backgroundIcon;
    this.nameText = nameText;
    this.timeText = timeText;
    this.failureGroup = failureGroup;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root. With a null root nothing is
    // attached and no parent layout params are applied.
    return ViewDataBinding.<IncomingImageMessageBinding>inflateInternal(inflater, R.layout.conversation_item_incoming_image_message, root, attachToRoot, component);
  }
}
