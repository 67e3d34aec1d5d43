/*
 * Turns the modal's three bindable inputs (theme, enabled flag and dialog content) into view text,
 * visibility, sizes, colours and icon. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the view groups whose inputs changed. Higher bits set during a pass record which branch was
 * taken and steer later steps of that same pass. invalidateAll sets the one bit that every update
 * group tests, so the first pass after construction binds everything.
 */
package com.renmenia.commonui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.modal.ModalResultDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ModalDialogBindingImpl extends ModalDialogBinding {
    /**
     * Places modalMessageText at slot 8 and modalFrameLayout at slot 9 of the objects array given
     * to the constructor; mapBindings fills the other slots itself.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Bit 1 means the theme changed, 2 enabled, 4 content and 8 full invalidation; higher bits are
     * set only inside executeBindings. It starts at -1, with every bit set, until the
     * constructor's invalidateAll replaces it with 8.
     */
    public long pendingFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        idToIndex.put(ViewIds.modalMessageText, 8);
        idToIndex.put(ViewIds.modalFrameLayout, 9);
    }

    @Override
    public final void setModalContent(@Nullable ModalResultDialogParams content) {
        this.modalContent = content;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void setThemeModel(@Nullable ThemeModel themeModel) {
        this.themeModel = themeModel;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits under the same lock the setters use, so a setter that runs
        // during this pass leaves its bit set for the following pass.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ThemeModel themeModel = this.themeModel;
        Boolean enabled = this.enabled;
        ModalResultDialogParams modalContent = this.modalContent;
        String subtitleTextColor;
        Integer actionTextSize;
        Integer subtitleTextSize;
        Integer titleTextSize;
        String backgroundColor;
        // Theme values are read only for mask 9; when they stay null they are also not applied,
        // since the theme block at the end checks the same mask.
        if ((dirtyFlags & 9L) != 0L && themeModel != null) {
            subtitleTextColor = themeModel.getTextColor();
            actionTextSize = themeModel.getActionTextSize();
            subtitleTextSize = themeModel.getSubtitleTextSize();
            titleTextSize = themeModel.getTextSize();
            backgroundColor = themeModel.getBackgroundColor();
        } else {
            subtitleTextColor = null;
            actionTextSize = null;
            subtitleTextSize = null;
            titleTextSize = null;
            backgroundColor = null;
        }
        // The enabled state is re-evaluated when the theme changes too, since icon colour depends
        // on both; safeUnbox turns null into false. Bit 0x2000 then marks enabled, and 0x1000
        // disabled.
        long enabledFlags = dirtyFlags & 0xbL;
        boolean isEnabled;
        if (enabledFlags != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            isEnabled = false;
        }
        // A null content gives null labels and icon resource 0, through safeUnbox.
        long contentFlags = dirtyFlags & 0xcL;
        String closeButtonLabel;
        String actionLabel;
        String cancelButtonLabel;
        String cancelLinkLabel;
        int iconResId;
        boolean cancelButtonEmpty;
        int cancelLinkVisibility;
        if (contentFlags != 0L) {
            Integer icon;
            if (modalContent != null) {
                closeButtonLabel = modalContent.getButtonText();
                icon = modalContent.getIcon();
                actionLabel = modalContent.getTitleText();
                cancelButtonLabel = modalContent.getCancelButtonText();
                cancelLinkLabel = modalContent.getCancelLinkText();
            } else {
                cancelButtonLabel = null;
                cancelLinkLabel = null;
                icon = null;
                actionLabel = null;
                closeButtonLabel = null;
            }
            iconResId = ViewDataBinding.safeUnbox(icon);
            cancelButtonEmpty = TextUtils.isEmpty(cancelButtonLabel);
            boolean cancelLinkEmpty = TextUtils.isEmpty(cancelLinkLabel);
            if (contentFlags != 0L) {
                long flagsWithEmptyState;
                long extraFlag;
                // Example: null or empty cancel-button text sets 0x80 and 0x800, so the
                // orientation step below is skipped; non-empty text sets 0x40 and 0x400 and lets
                // it run.
                if (cancelButtonEmpty) {
                    flagsWithEmptyState = dirtyFlags | 0x80L;
                    extraFlag = 2048L;
                } else {
                    flagsWithEmptyState = dirtyFlags | 0x40L;
                    extraFlag = 1024L;
                }
                dirtyFlags = flagsWithEmptyState | extraFlag;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= cancelLinkEmpty ? 32L : 16L;
            }
            // Empty cancel-link text hides titleText.
            cancelLinkVisibility = cancelLinkEmpty ? View.GONE : View.VISIBLE;
        } else {
            iconResId = 0;
            cancelLinkVisibility = 0;
            cancelButtonEmpty = false;
            cancelButtonLabel = null;
            cancelLinkLabel = null;
            actionLabel = null;
            closeButtonLabel = null;
        }
        String iconColor;
        // The icon colour is fetched only when bit 0x2000 was set this pass, that is when enabled
        // is true and the theme, enabled or full invalidation bit was pending.
        if ((dirtyFlags & 0x2000L) != 0L && themeModel != null) {
            iconColor = themeModel.getIconColor();
        } else {
            iconColor = null;
        }
        // The orientation flag decides which of the two outlined buttons is shown
        boolean hideNegativeButton;
        boolean hidePositiveButton;
        // Runs only when content was read this pass with non-empty cancel-button text. Example: a
        // horizontal orientation of true hides negativeButton and shows positiveButton; false or
        // null does the reverse.
        if ((dirtyFlags & 0x440L) != 0L) {
            hideNegativeButton = ViewDataBinding.safeUnbox(modalContent != null ? modalContent.getButtonOrientationIsHorizontal() : null);
            if ((dirtyFlags & 0x40L) != 0L) {
                hidePositiveButton = !hideNegativeButton;
            } else {
                hidePositiveButton = false;
            }
        } else {
            hideNegativeButton = false;
            hidePositiveButton = false;
        }
        long visibilityFlags = dirtyFlags & 0xcL;
        int positiveVisibility;
        int negativeVisibility;
        // Empty cancel-button text overrides the orientation. Example: null cancel text sets both
        // outlined buttons to GONE whatever the orientation.
        if (visibilityFlags != 0L) {
            if (cancelButtonEmpty) {
                hidePositiveButton = true;
            }
            if (cancelButtonEmpty) {
                hideNegativeButton = true;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= hidePositiveButton ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= hideNegativeButton ? 512L : 256L;
            }
            if (hidePositiveButton) {
                positiveVisibility = View.GONE;
            } else {
                positiveVisibility = View.VISIBLE;
            }
            if (hideNegativeButton) {
                negativeVisibility = View.GONE;
            } else {
                negativeVisibility = View.VISIBLE;
            }
        } else {
            negativeVisibility = 0;
            positiveVisibility = 0;
        }
        // The colour filter is cleared whenever enabled is false or null, even if the theme
        // defines an icon colour.
        long iconColorFlags = dirtyFlags & 0xbL;
        if (iconColorFlags == 0L || !isEnabled) {
            iconColor = null;
        }
        // Both outlined buttons receive the cancel-button label. closeButton gets getButtonText,
        // actionText gets getTitleText, and iconView gets the icon resource, which is 0 when the
        // icon is absent.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.positiveButton, cancelButtonLabel);
            this.positiveButton.setVisibility(positiveVisibility);
            TextViewBindingAdapter.setText(this.negativeButton, cancelButtonLabel);
            this.negativeButton.setVisibility(negativeVisibility);
            TextViewBindingAdapter.setText(this.titleText, cancelLinkLabel);
            this.titleText.setVisibility(cancelLinkVisibility);
            TextViewBindingAdapter.setText(this.closeButton, closeButtonLabel);
            ThemeBindingAdapters.bindImageSrc(this.iconView, iconResId);
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        // Values from a null theme are passed on as null, leaving their handling to the binding
        // adapters.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingsKt.bindTextSize(this.titleText, titleTextSize);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
            TextViewBindingsKt.bindTextSize(this.subtitleText, subtitleTextSize);
            TextViewBindingsKt.bindTextColor(this.subtitleText, subtitleTextColor);
            TextViewBindingsKt.bindTextSize(this.actionText, actionTextSize);
        }
        if (iconColorFlags != 0L) {
            ThemeBindingAdapters.bindColorFilter(this.iconView, iconColor);
        }
    }

    /**
     * Returns true while any bit set by a setter or by invalidateAll is still waiting for
     * executeBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
            return true;
        } else if (17 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        } else if (49 != variableId) {
            return false;
        } else {
            setModalContent((ModalResultDialogParams) variable);
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ModalDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from root, using idToIndex for the two views found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idToIndex));
    }

    public ModalDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order: 0 root ConstraintLayout, 1 icon, 2 actionText, 3 subtitleText, 4
        // negativeButton, 5 titleText, 6 positiveButton, 7 closeButton, 8 messageText; slot 9 is
        // kept in no field.
        super(bindingComponent, root, (OutlinedButton) objects[6], (OutlinedButton) objects[4], (GDTextView) objects[5], (GDTextView) objects[8], (BorderlessButton) objects[7], (ImageView) objects[1], (GDTextView) objects[3], (GDTextView) objects[2]);
        // Clears the tags of the views taken from the layout; messageText, located by id, is left
        // as it is.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, with bit 8.
        invalidateAll();
    }
}
