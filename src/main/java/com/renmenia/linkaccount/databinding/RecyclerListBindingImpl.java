/*
 * Applies a ThemeModel to a list screen and shows or hides its text and card views from two
 * Boolean flags and the subtitle text. It also keeps subtitleText in step with edits to the
 * subtitle view. Each setter sets one dirty bit (theme 0x1, subtitleVisibleState 0x2, subtitleText
 * 0x4, footerVisibleState 0x8) and requests a rebind; invalidateAll sets 0x10. executeBindings
 * combines each bit with 0x10 into a mask, so a full invalidation runs every block while a single
 * setter reruns only its own block. The text watcher installed on the first pass feeds user edits
 * back through setSubtitleText.
 */
package com.renmenia.linkaccount.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class RecyclerListBindingImpl extends RecyclerListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar carries no expression, so mapBindings finds it by id and stores it in slot
        // 9.
        sViewsWithIds.put(ViewIds.toolbar, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView4;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView7;
    // Inverse Binding Event Handlers
    public TextChangeListener mSubtitleTextViewandroidTextAttrChanged = new TextChangeListener();

    public RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 to 9: expression views take 0 to 8, and the toolbar takes 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[9]
            );
        this.actionListView.setTag(null);
        this.footerTextView.setTag(null);
        this.listView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // The root NestedScrollView in slot 0, cleared just above, is kept in no field; the views
        // in slots 1, 4 and 7 are.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.google.android.material.card.MaterialCardView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // invalidateAll leaves only bit 0x10, which is also the only bit that installs the text
        // watcher, so the watcher is attached during this first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending bits together with the initial all-ones value; a
                // full pass recomputes everything anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Ids 57, 5, 16 and 10 match the ids each setter reports through notifyPropertyChanged;
        // anything else is rejected with false.
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (5 == variableId) {
            setSubtitleVisibleState((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setFooterVisibleState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setSubtitleVisibleState(java.lang.Boolean SubtitleVisibleState) {
        this.subtitleVisibleState = SubtitleVisibleState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Also reached from TextChangeListener when the user edits the subtitle view, so text typed
     * there becomes the bound value.
     */
    @Override
    public final void setSubtitleText(java.lang.String SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public final void setFooterVisibleState(java.lang.Boolean FooterVisibleState) {
        this.footerVisibleState = FooterVisibleState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock lets setters on other threads add bits for the
            // next pass without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.Boolean subtitleVisibleState = this.subtitleVisibleState;
        java.lang.String subtitleText = this.subtitleText;
        java.lang.Boolean footerVisibleState = this.footerVisibleState;

        java.lang.Integer themeSubtitleTextSize = null;
        java.lang.String themePrimaryFontFamily = null;
        java.lang.String themeDividerColor = null;
        java.lang.String themePageBackgroundColor = null;
        java.lang.Integer colorDrawableStrokeBorder = null;
        int subtitleVisibleStateVisibility = 0;
        int subtitleTextVisibility = 0;
        int footerVisibleStateVisibility = 0;

        // Example: setTheme alone leaves 0x1; 0x1 & 0x11 is nonzero, but 0x1 & 0x12, 0x14 and 0x18
        // are all 0, so only the theme styling reruns.
        if ((dirtyFlags & 0x11L) != 0) {
                // A null theme leaves every value null while the adapters below still run.
                if (theme != null) {
                    // read theme.getSubtitleTextSize()
                    themeSubtitleTextSize = theme.getSubtitleTextSize();
                    // read theme.getPrimaryFontFamily()
                    themePrimaryFontFamily = theme.getPrimaryFontFamily();
                    // read theme.getDividerColor()
                    themeDividerColor = theme.getDividerColor();
                    // read theme.getPageBackgroundColor()
                    themePageBackgroundColor = theme.getPageBackgroundColor();
                    // read theme.getCardStrokeColor()
                    colorDrawableStrokeBorder = theme.getCardStrokeColor();
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset flag gives GONE rather than
        // throwing.
        if ((dirtyFlags & 0x12L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(subtitleVisibleState)
                boolean subtitleVisibleStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(subtitleVisibleState);
            if((dirtyFlags & 0x12L) != 0) {
                if(subtitleVisibleStateUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                if (!subtitleVisibleStateUnboxed) {
                    subtitleVisibleStateVisibility = android.view.View.GONE;
                } else {
                    subtitleVisibleStateVisibility = android.view.View.VISIBLE;
                }
        }
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // subtitle view.
        if ((dirtyFlags & 0x14L) != 0) {
                // read TextUtils.isEmpty(subtitleText)
                boolean subtitleTextEmpty = TextUtils.isEmpty(subtitleText);
            if((dirtyFlags & 0x14L) != 0) {
                if(subtitleTextEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                if (subtitleTextEmpty) {
                    subtitleTextVisibility = android.view.View.GONE;
                } else {
                    subtitleTextVisibility = android.view.View.VISIBLE;
                }
        }
        // The same null-as-false rule as the subtitle flag: an unset footerVisibleState yields
        // GONE.
        if ((dirtyFlags & 0x18L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(footerVisibleState)
                boolean footerVisibleStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(footerVisibleState);
            if((dirtyFlags & 0x18L) != 0) {
                if(footerVisibleStateUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (!footerVisibleStateUnboxed) {
                    footerVisibleStateVisibility = android.view.View.GONE;
                } else {
                    footerVisibleStateVisibility = android.view.View.VISIBLE;
                }
        }

        if ((dirtyFlags & 0x11L) != 0) {
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.actionListView, themeDividerColor);
                // Both lists get the same divider color and shadowed background, with the last
                // three adapter arguments left null.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.actionListView, theme, null, null, null);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.footerTextView, themePrimaryFontFamily);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleTextView, themeSubtitleTextSize);
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.listView, themeDividerColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.listView, theme, null, null, null);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.titleTextView, themePrimaryFontFamily);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView1, themePageBackgroundColor);
                // The two cards share the theme's card stroke color for their corner backgrounds.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.mboundView4, colorDrawableStrokeBorder, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.mboundView7, colorDrawableStrokeBorder, null, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // The GONE or VISIBLE value derived from subtitleVisibleState is applied to
                // footerTextView and to the card in slot 7.
                this.footerTextView.setVisibility(subtitleVisibleStateVisibility);
                this.mboundView7.setVisibility(subtitleVisibleStateVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The same value that sets the text also picks visibility: null or empty text
                // hides the view, and any other text shows it.
                TextViewBindingAdapter.setText(this.subtitleTextView, subtitleText);
                this.subtitleTextView.setVisibility(subtitleTextVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Registered only on a full invalidation; the watcher stays on the view, so later
                // passes without bit 0x10 need not add it again.
                TextViewBindingAdapter.setTextWatcher(this.subtitleTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mSubtitleTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // The GONE or VISIBLE value derived from footerVisibleState is applied to
                // titleTextView and to the card in slot 4.
                this.titleTextView.setVisibility(footerVisibleStateVisibility);
                this.mboundView4.setVisibility(footerVisibleStateVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inverse-binding listener fired by the subtitle text watcher; it copies the view's current
     * text back into subtitleText.
     */
    public final class TextChangeListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Inverse of subtitleText
            java.lang.String subtitleText = TextViewBindingAdapter.getTextString(RecyclerListBindingImpl.this.subtitleTextView);
            // This sets bit 0x4 and schedules a pass that calls setText with the same string; the
            // androidx text adapter skips equal text, so the cycle ends there.
            RecyclerListBindingImpl.this.setSubtitleText(subtitleText);
        }
    }

}
