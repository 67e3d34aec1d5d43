/*
 * Abstract binding for a card that holds a label, a divider, and an autocomplete input inside a
 * TextInputLayout. Each view is kept as a final field, next to a bindable ThemeModel that a
 * subclass applies through setModel.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.renmenia.commonui.components.editText.GDAutocompleteEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class FormCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final GDAutocompleteEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final GDTextView labelView;
    @NonNull
    public final ImageView searchIcon;
    @Bindable
    public ThemeModel mModel;

    public FormCardBinding(Object _bindingComponent, View _root
        , MaterialCardView cardView
        , View divider
        , GDTextView labelView
        , LinearLayout container
        , GDAutocompleteEditText inputField
        , TextInputLayout inputLayout
        , ImageView searchIcon
    ) {
        // Passing 0 as the local field count means this binding observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.divider = divider;
        this.labelView = labelView;
        this.container = container;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.searchIcon = searchIcon;
    }

    /**
     * The method is abstract here, so the views get no theme until a concrete subclass handles the
     * model.
     */
    public abstract void setModel(@Nullable ThemeModel model);
}
