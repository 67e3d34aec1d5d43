/*
 * Holds typed references to the views of a card form layout (six form fields, a confirm button, an
 * icon, a title and a toolbar) and two bindable variables, an observable enabled flag and a theme.
 * Subclasses implement the setters and resetViews. inflate builds the tree from
 * ResourceIdsMain.card_form through the default binding component. One overload leaves the result
 * detached and the other lets the caller choose whether to attach it to root. The constructor
 * assigns each view once to a final field, so the references do not change after construction.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardFormBinding extends ViewDataBinding  {

    @NonNull
    public final FormEditText nameField;
    @NonNull
    public final BorderlessButton confirmButton;
    @NonNull
    public final FormEditText secondField;
    @NonNull
    public final FormEditText thirdField;
    @NonNull
    public final FormEditText fourthField;
    @NonNull
    public final FormEditText fifthField;
    /**
     * The only plain ImageView; every other view field is one of the themed components from
     * commonui.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final FormEditText sixthField;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDToolbar toolbar;
    // variables
    @Bindable
    public ObservableBoolean mFormEnabled;
    @Bindable
    public ThemeModel mTheme;

    public CardFormBinding(Object _bindingComponent, View _root
        , FormEditText NameField
        , BorderlessButton ConfirmButton
        , FormEditText SecondField
        , FormEditText ThirdField
        , FormEditText FourthField
        , FormEditText FifthField
        , ImageView IconView
        , FormEditText SixthField
        , GDTextView TitleText
        , GDToolbar Toolbar
        ) {
        // Reserves one observed-object slot; EnteringCardDetailsBinding uses slot 0 for
        // mFormEnabled.
        super(_bindingComponent, _root, 1);
        this.nameField = NameField;
        this.confirmButton = ConfirmButton;
        this.secondField = SecondField;
        this.thirdField = ThirdField;
        this.fourthField = FourthField;
        this.fifthField = FifthField;
        this.iconView = IconView;
        this.sixthField = SixthField;
        this.titleText = TitleText;
        this.toolbar = Toolbar;
    }

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Same as the three-argument overload with attachToRoot false.
        return (CardFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.card_form, root, false, component);
    }

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root as it is built; both
        // overloads cast to CardFormBinding, so the layout must map to a subclass of it.
        return (CardFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.card_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void resetViews();

    public abstract void setFormEnabled(ObservableBoolean FormEnabled);

    public abstract void setTheme(ThemeModel Theme);
}
