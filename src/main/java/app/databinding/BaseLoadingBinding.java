/*
 * Abstract data-binding base for a loading layout: a subclass hands the container and the loading
 * view to the constructor, which keeps them as final fields, while the bindable theme field holds
 * whatever theme the subclass is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.CustomLoadingView;

public abstract class BaseLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final CustomLoadingView loadingView;

  @Bindable
  public ITheme theme;

  public BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingContainer, CustomLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.loadingView = loadingView;
  }
}
