/*
 * Styles the settings-switches screen from a ThemeModel: the root gets the background colour, the
 * card gets a corner radius, the container gets a divider and a shadow, and each of the three
 * switches gets the same body line height, text colour and font. setThemeModel stores the model,
 * sets a dirty bit under this object's lock and schedules a rebind; executeBindings snapshots and
 * clears the bits, reads eight theme values and calls every adapter in one batch. Nothing is
 * observed, so a change inside a ThemeModel that is already set is not picked up until
 * setThemeModel or invalidateAll runs again.
 */
package com.renmenia.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class SettingsSwitchesBindingImpl extends SettingsSwitchesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = null;
        // Indices 0 to 5 are bound views found by tag. Only toolbar, chipsContainer and messageTextView are found
        // by id, and the 9 slots cover indices 0 to 8.
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.chipGroup, 7);
        sViewsWithIds.put(ViewIds.title, 8);
    }

    /**
     * Root layout at slot 0, located by tag; it receives the theme background colour.
     */
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Card at slot 1, located by tag; it receives the theme corner radius.
     */
    @NonNull
    public final MaterialCardView mboundView1;

    // dirty flags: 0x1 themeModel, 0x2 one-time bindings
    public long mDirtyFlags = -1L;

    public SettingsSwitchesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SettingsSwitchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding indices do not follow field order: container is 2, switchPushNotifications 5, switchTextMessages
        // 3, switchEmail 4. Each cast must match the view at that index in the layout.
        super(bindingComponent, root
            , (ChipGroup) bindings[7]
            , (LinearLayout) bindings[2]
            , (GDTextView) bindings[8]
            , (GDSwitch) bindings[5]
            , (GDSwitch) bindings[3]
            , (GDSwitch) bindings[4]
            , (GDToolbar) bindings[6]
            );
        // Each view located by tag has its tag cleared here, one call per tagged slot 0 to 5;
        // setRootTag then associates the root with this binding.
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.switchPushNotifications.setTag(null);
        this.switchTextMessages.setTag(null);
        this.switchEmail.setTag(null);
        setRootTag(root);
        // Leaves only the one-time bit 0x2 set, replacing the initial -1L, so the first pass
        // styles every view even before a theme exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 matches the id used by notifyPropertyChanged in setThemeModel; other ids return
        // false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Always false, since the base constructor was given zero field slots and nothing is ever
     * registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        java.lang.String themeModelDividerColor = null;
        java.lang.Integer themeModelBodyTextSize = null;
        java.lang.Float themeModelBodyLineHeight = null;
        java.lang.String themeModelBackgroundColor = null;
        java.lang.String themeModelBodyFontFamily = null;
        java.lang.String themeModelBodyFontWeight = null;
        java.lang.Integer themeModelCardCornerRadius = null;
        java.lang.String themeModelBodyTextColor = null;

        // 0x3 covers the theme bit 0x1 and the one-time bit 0x2; a null theme leaves all eight
        // locals null, and every adapter receives null values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (themeModel != null) {
                    themeModelDividerColor = themeModel.getDividerColor();
                    themeModelBodyLineHeight = themeModel.getBodyLineHeight();
                    themeModelBodyFontFamily = themeModel.getBodyFontFamily();
                    themeModelBodyFontWeight = themeModel.getBodyFontWeight();
                    themeModelBodyTextColor = themeModel.getBodyTextColor();
                    themeModelBodyTextSize = themeModel.getBodyTextSize();
                    themeModelBackgroundColor = themeModel.getBackgroundColor();
                    themeModelCardCornerRadius = themeModel.getCardCornerRadius();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindDivider(this.container, themeModelDividerColor);
            // The shadow adapter takes the whole model rather than one attribute and receives it
            // even when it is null; the three trailing arguments are passed as null.
            ThemeBindingAdapters.bindBackgroundShadow(this.container, themeModel, null, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeModelBackgroundColor);
            // Corner radius goes to the card in slot 1, not to the container that carries the
            // divider and shadow.
            ThemeBindingAdapters.bindBackgroundCorners(this.mboundView1, themeModelCardCornerRadius, null, null);
            // The same three adapter calls repeat for each switch, so all three share one line
            // height, colour and font; giving one switch different styling means changing its
            // calls here.
            ThemeBindingAdapters.bindLineHeight(this.switchPushNotifications, themeModelBodyLineHeight);
            ThemeBindingAdapters.bindTextColor(this.switchPushNotifications, themeModelBodyTextColor);
            ThemeBindingAdapters.bindFont(this.switchPushNotifications, themeModelBodyFontFamily, themeModelBodyFontWeight, themeModelBodyTextSize);
            ThemeBindingAdapters.bindLineHeight(this.switchTextMessages, themeModelBodyLineHeight);
            ThemeBindingAdapters.bindTextColor(this.switchTextMessages, themeModelBodyTextColor);
            ThemeBindingAdapters.bindFont(this.switchTextMessages, themeModelBodyFontFamily, themeModelBodyFontWeight, themeModelBodyTextSize);
            ThemeBindingAdapters.bindLineHeight(this.switchEmail, themeModelBodyLineHeight);
            ThemeBindingAdapters.bindTextColor(this.switchEmail, themeModelBodyTextColor);
            ThemeBindingAdapters.bindFont(this.switchEmail, themeModelBodyFontFamily, themeModelBodyFontWeight, themeModelBodyTextSize);
        }
    }
}
