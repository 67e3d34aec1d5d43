/*
 * Binds a ThemeModel onto a profile-details screen whose layout holds an avatar, a name, email and
 * phone texts, a summary card, a toolbar and four included setting rows. Setters and row-change
 * callbacks only record bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, applies theme colors, text sizes and corners through the
 * binding adapters, sets the row subtitles from string resources, and then runs each included
 * row's own bindings. Lifecycle owner, invalidation and pending-binding checks are passed down to
 * the four row bindings.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.databinding.SettingDefaultRowBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ProfileDetailsBinding extends PersonalInfoBinding {

    /**
     * Describes the four included setting rows: all sit inside the view in binding slot 6, fill
     * slots 10 to 13, and are inflated from the same row layout. The 15 is the total slot count
     * and must match the count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        final String[] includedLayouts = {"gd_sdk_commonui_item_setting_default_row", "gd_sdk_commonui_item_setting_default_row", "gd_sdk_commonui_item_setting_default_row", "gd_sdk_commonui_item_setting_default_row"};
        ProfileDetailsBinding.sIncludes.setIncludes(6, includedLayouts, new int[]{10, 11, 12, 13}, new int[]{ResourceIdsMain.itemSettingDefaultRowLayout, ResourceIdsMain.itemSettingDefaultRowLayout, ResourceIdsMain.itemSettingDefaultRowLayout, ResourceIdsMain.itemSettingDefaultRowLayout});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression, so it is found by view id and stored in slot 14,
        // the last slot.
        sViewsWithIds.put(ViewIds.toolbar, 14);
    }

    /**
     * Bit meanings, taken from the code below: 0x1 to 0x8 mark a change in one of the four
     * included rows, 0x10 a new theme model and 0x20 a full invalidation. The initial -1 is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout bottomLayout;

    public ProfileDetailsBinding(final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 15, ProfileDetailsBinding.sIncludes, ProfileDetailsBinding.sViewsWithIds));
    }

    public ProfileDetailsBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] bindings) {
        // Slot numbers follow sIncludes and sViewsWithIds: the included rows come from slots 10 to
        // 13 as SettingDefaultRowBinding objects and the toolbar from slot 14, while slots 0, 2
        // and 6 are kept as this class's own fields.
        super(dataBindingComponent, root, (ImageView) bindings[4], (AvatarImageView) bindings[7], (GDTextView) bindings[9], (SettingDefaultRowBinding) bindings[11], (SettingDefaultRowBinding) bindings[13], (MaterialCardView) bindings[5], (SettingDefaultRowBinding) bindings[12], (GDTextView) bindings[8], (GDToolbar) bindings[14], (SettingDefaultRowBinding) bindings[10], (LinearLayout) bindings[1], (GDTextView) bindings[3]);
        this.avatarPlaceholder.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        // Each included row is registered as a contained binding; its dirty state is then reported
        // through hasPendingBindings and its bindings run at the end of executeBindings.
        this.setContainedBinding(this.emailRow);
        this.setContainedBinding(this.phoneRow);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.summaryCard.setTag(null);
        this.setContainedBinding(this.addressRow);
        this.emailText.setTag(null);
        this.setContainedBinding(this.dobRow);
        this.infoContainer.setTag(null);
        this.phoneText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Reading and clearing the flags in one synchronized block means a setter running during a
        // binding pass sets fresh bits that the next pass sees, instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeModel themeModel = this.mThemeModel;
        String containerColor = null;
        String iconTint = null;
        String dividerColor = null;
        Integer nameTextSize = null;
        Integer emailTextSize = null;
        String backgroundColor = null;
        Integer cornerRadius = null;
        // 0x30 selects the theme and invalidation bits. For example, after setThemeModel the flags
        // are 0x10, 0x10 & 0x30 is nonzero, and all the theme adapters below run, while the
        // subtitle block keyed on 0x20 is skipped.
        final long n = dirtyFlags & 0x30L;
        // With a null theme every local stays null, and the adapters below are still called with
        // those null values.
        if (n != 0L && themeModel != null) {
            containerColor = themeModel.getContainerColor();
            iconTint = themeModel.getIconTint();
            dividerColor = themeModel.getDividerColor();
            nameTextSize = themeModel.getNameTextSize();
            emailTextSize = themeModel.getEmailTextSize();
            backgroundColor = themeModel.getBackgroundColor();
            cornerRadius = themeModel.getCornerRadius();
        }
        if (n != 0L) {
            ThemeBindingAdapters.bindColorFilter(this.avatarPlaceholder, backgroundColor);
            ThemeBindingAdapters.bindBackgroundColor(this.avatar, backgroundColor);
            TextViewBindingsKt.bindTextSize(this.nameText, nameTextSize);
            ThemeBindingAdapters.bindBackgroundColor(this.containerLayout, backgroundColor);
            ThemeBindingAdapters.bindColorFilter(this.logoImage, iconTint);
            ThemeBindingAdapters.bindDivider(this.bottomLayout, dividerColor);
            // This adapter receives the whole theme model, which may be null here, rather than a
            // single extracted value.
            ThemeBindingAdapters.bindBackgroundShadow(this.bottomLayout, themeModel, null, null, null);
            ThemeBindingAdapters.bindBackgroundCorners(this.summaryCard, cornerRadius, null, null);
            TextViewBindingsKt.bindTextSize(this.emailText, emailTextSize);
            ThemeBindingAdapters.bindBackgroundColor(this.infoContainer, containerColor);
            TextViewBindingsKt.bindTextColor(this.phoneText, iconTint);
        }
        // The subtitles depend on no variable, so they are set only on a full invalidation, such
        // as the one from the constructor.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            this.emailRow.setSubtitle(this.getRoot().getResources().getString(StringRes.emailRowSubtitle));
            this.phoneRow.setSubtitle(this.getRoot().getResources().getString(StringRes.phoneRowSubtitle));
            this.addressRow.setSubtitle(this.getRoot().getResources().getString(StringRes.addressRowSubtitle));
            this.dobRow.setSubtitle(this.getRoot().getResources().getString(StringRes.dobRowSubtitle));
        }
        // The included rows are executed on every pass, whatever bits were set, so their own
        // pending work is flushed together with this binding.
        ViewDataBinding.executeBindingsOn(this.dobRow);
        ViewDataBinding.executeBindingsOn(this.emailRow);
        ViewDataBinding.executeBindingsOn(this.addressRow);
        ViewDataBinding.executeBindingsOn(this.phoneRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.dobRow.hasPendingBindings()) {
            return true;
        }
        if (this.emailRow.hasPendingBindings()) {
            return true;
        }
        if (this.addressRow.hasPendingBindings()) {
            return true;
        }
        if (this.phoneRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any row or theme bits already set are replaced by 0x20.
            // Because 0x20 & 0x30 is nonzero, the theme block still runs.
            this.dirtyFlags = 32L;
        }
        this.dobRow.invalidateAll();
        this.emailRow.invalidateAll();
        this.addressRow.invalidateAll();
        this.phoneRow.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids 0 to 3 are the four included rows; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return this.onChangeDobRow((SettingDefaultRowBinding) object, fieldId);
            case 1:
                return this.onChangeEmailRow((SettingDefaultRowBinding) object, fieldId);
            case 2:
                return this.onChangePhoneRow((SettingDefaultRowBinding) object, fieldId);
            case 3:
                return this.onChangeAddressRow((SettingDefaultRowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDobRow(final SettingDefaultRowBinding dobRow, final int fieldId) {
        // Only a field id of 0 sets this row's bit and reports the change; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailRow(final SettingDefaultRowBinding emailRow, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneRow(final SettingDefaultRowBinding phoneRow, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressRow(final SettingDefaultRowBinding addressRow, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is also passed to each included row, so the rows observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.dobRow.setLifecycleOwner(lifecycleOwner);
        this.emailRow.setLifecycleOwner(lifecycleOwner);
        this.addressRow.setLifecycleOwner(lifecycleOwner);
        this.phoneRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 57 is the only variable id accepted, and it carries the theme; any other id returns
        // false, so the caller knows the variable was not handled.
        if (57 == variableId) {
            this.setThemeModel((ThemeModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setThemeModel(final ThemeModel themeModel) {
        // The field is written before bit 0x10 is set, so the executeBindings scheduled by
        // requestRebind reads the new model.
        this.mThemeModel = themeModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }
}
