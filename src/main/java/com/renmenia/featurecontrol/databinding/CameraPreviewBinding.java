/*
 * Abstract data-binding class for the camera_preview layout. It holds the preview surface, title,
 * subtitle and toolbar views plus a bindable theme, and inflate creates the concrete binding
 * through the library's default component. Subclasses receive the views already resolved and
 * implement setTheme to store the theme and schedule a rebind.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.camera.view.PreviewView previewView;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitleText;
    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;
    // variables
    @Bindable
    public ThemeModel mTheme;

    public CameraPreviewBinding(Object _bindingComponent, View _root
        , androidx.camera.view.PreviewView previewView
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , com.renmenia.commonui.components.textView.GDTextView subtitleText
        , com.renmenia.commonui.components.toolbar.GDToolbar toolbar
        ) {
        // The final argument 0 tells ViewDataBinding that this layout watches no observable
        // fields, so no change listeners are allocated for it.
        super(_bindingComponent, _root, 0);
        this.previewView = previewView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
    public abstract void setTheme(ThemeModel Theme);

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with attachToParent false: parent only supplies layout parameters, and the
        // caller must add the returned root itself.
        return (CameraPreviewBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.camera_preview, parent, false,
                defaultComponent);
    }
}
