/*
 * Abstract binding for the statement viewer fragment layout. It exposes the toolbar, PdfView,
 * ImageView, two OutlinedButtons and the included serverError binding, plus the themable mTheme.
 * FragmentStatementViewerBindingImpl implements setTheme and the updates.
 */
package com.renmenia.documentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.PdfView;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentStatementViewerBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view. Its lifecycle and rebinds are
   * driven by the parent Impl.
   */
  @NonNull
  public final ButtonBarBinding serverError;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final OutlinedButton primaryButton;

  @NonNull
  public final PdfView pdfView;

  @NonNull
  public final OutlinedButton secondaryButton;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mTheme;

  public FragmentStatementViewerBinding(Object _bindingComponent, View _root,
      ButtonBarBinding serverError, ImageView imageView, OutlinedButton primaryButton, PdfView pdfView,
      OutlinedButton secondaryButton, GDToolbar toolbar) {
    // One observable local field; the Impl uses slot 0 for serverError.
    super(_bindingComponent, _root, 1);
    this.serverError = serverError;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.pdfView = pdfView;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  /**
   * Inflates with attachToRoot false, using the default binding component.
   */
  @NonNull
  public static FragmentStatementViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentStatementViewerBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_document_center_fragment_statement_viewer, root, false, defaultComponent);
  }

}
