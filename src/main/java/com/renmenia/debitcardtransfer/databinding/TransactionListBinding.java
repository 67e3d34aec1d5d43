/*
 * Exposes the logo image, caption label and item list of a list layout together with its theme
 * variable, and inflates that layout. The Impl subclass fills the final view fields from mapped
 * slots and applies the theme when bindings run.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransactionListBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView captionLabel;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView itemsList;

    /**
     * Read by the Impl only during executeBindings, so a setModel call takes effect on the next
     * binding pass.
     */
    @Bindable
    public ThemeModel mModel;

    public TransactionListBinding(Object _bindingComponent, View _root,
            ImageView logoImage, GDTextView captionLabel, RecyclerView itemsList) {
        // A local field count of 0 means no observable fields are tracked by this binding.
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.captionLabel = captionLabel;
        this.itemsList = itemsList;
    }

    public abstract void setModel(ThemeModel model);

    @NonNull
    public static TransactionListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        // attachToRoot is false; root only supplies layout parameters for the inflated view.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_select_card, root,
                false, DataBindingUtil.getDefaultComponent());
    }
}
