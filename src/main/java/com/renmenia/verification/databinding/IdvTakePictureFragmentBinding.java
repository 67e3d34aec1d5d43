/*
 * Abstract binding for the ID picture-capture layout. It holds a camera PreviewView, a card
 * overlay, front and back image views, capture and retake buttons, and text and group views for
 * instructions, images and errors. It has three bindable variables, the fragment, the theme and an
 * image-capture view model, with setters left to a concrete subclass; inflate helpers build it
 * from the layout resource.
 */
package com.renmenia.verification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.idv.logic.ImageCaptureViewModel;
import com.renmenia.verification.idv.presentation.IDVTakePictureFragment;
import com.renmenia.verification.idv.view.TransparentCardView;

public abstract class IdvTakePictureFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton captureButton;
    @NonNull
    public final TransparentCardView cardOverlay;
    @NonNull
    public final ImageView frontImage;
    @Bindable
    public IDVTakePictureFragment mFragment;
    @Bindable
    public ThemeModel mTheme;
    /**
     * The third bindable input; like the other two, it stays null until its setter runs.
     */
    @Bindable
    public ImageCaptureViewModel mViewModel;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final GDTextView instructionText;
    @NonNull
    public final Group imageGroup;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final Group errorGroup;
    @NonNull
    public final GDTextView messageText;
    @NonNull
    public final BorderlessButton retakeButton;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ShapeableImageView imageView;

    public abstract void setFragment(IDVTakePictureFragment iDVTakePictureFragment);

    public abstract void setTheme(ThemeModel themeModel);

    public abstract void setViewModel(ImageCaptureViewModel imageCaptureViewModel);

    /**
     * The list holds two BorderlessButton and two ImageView parameters, so a subclass that swaps
     * same-typed arguments mixes up retake and capture, or front and back, with no compile error.
     */
    public IdvTakePictureFragmentBinding(Object bindingComponent, View root, BorderlessButton retakeButton, BorderlessButton captureButton, PreviewView previewView, ShapeableImageView imageView, TransparentCardView cardOverlay, ImageView frontImage, ImageView backImage, GDTextView instructionText, Group imageGroup, GDTextView titleText, Group errorGroup, GDTextView messageText) {
        // The 3 reserves tracking for three observable fields, so changes in them can trigger a
        // rebind without a setter call. The other bindings here pass 0.
        super(bindingComponent, root, 3);
        this.retakeButton = retakeButton;
        this.captureButton = captureButton;
        this.previewView = previewView;
        this.imageView = imageView;
        this.cardOverlay = cardOverlay;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.instructionText = instructionText;
        this.imageGroup = imageGroup;
        this.titleText = titleText;
        this.errorGroup = errorGroup;
        this.messageText = messageText;
    }

    @NonNull
    public static IdvTakePictureFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (IdvTakePictureFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_idv_take_picture, viewGroup, false, defaultComponent);
    }

    @NonNull
    public static IdvTakePictureFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (IdvTakePictureFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_idv_take_picture, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public IDVTakePictureFragment getFragment() {
        return mFragment;
    }

    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * Null until setViewModel runs.
     */
    public ImageCaptureViewModel getViewModel() {
        return mViewModel;
    }
}
