/*
 * Applies a theme's fonts, colors and spacing to the views of the incoming image message row. The
 * constructor maps the inflated view tree into a 10-slot array, takes the typed views from it and
 * marks the whole binding dirty. setTheme stores the theme, sets its dirty bit and requests a
 * rebind. executeBindings takes and clears the dirty bits under the object's lock, reads the
 * theme's font, dimension and color groups while skipping any null level, and hands each value to
 * the ChatBindingAdapters helpers. mDirtyFlags is the state shared by the setters and the binding
 * pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.BR;

import com.aldania.conversationsdk.R;

public class IncomingImageMessageBindingImpl extends IncomingImageMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout view ids to fixed slots 6 to 9 of the bindings array, so the constructor
     * can cast each of those slots to its view type.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.gl_horizontal_50, 7);
        sViewsWithIds.put(R.id.iv_loading_failure, 8);
        sViewsWithIds.put(R.id.ui_group_failure, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;

    /**
     * Builds the 10-slot array from the inflated root. The ids above fill slots 6 to 9, and
     * mapBindings fills slots 0 to 5 while scanning the tree. sIncludes is null, so no included
     * layouts are mapped.
     */
    public IncomingImageMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public IncomingImageMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout. Slot 1 is the nested rootLayout, slot 0 is the outer
        // root kept below as rootLayout6, and slots 6 to 9 come from the id table. The 0 tells the
        // base class that no observable fields are watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.aldania.conversationsdk.chatuikit.utils.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            );
        // Clears each mapped view's tag once its slot has been taken.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.backgroundView.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts fully invalidated, so the first pass applies every theme value even if setTheme
        // is never called. This replaces the all-ones initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with just 0x2, dropping a pending theme bit. This is
                // harmless because executeBindings tests 0x3, so either bit triggers the same full
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True between any setTheme or invalidateAll call and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than theme, telling the caller this layout has no such
     * variable. A theme value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.theme == variableId) {
            setTheme((com.aldania.conversationsdk.theme.iface.ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.aldania.conversationsdk.theme.iface.ITheme Theme) {
        // Stored before the bit is set, so the pass triggered by the rebind request reads the new
        // value. A null theme is accepted, and every adapter then receives null arguments.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable theme property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    /**
     * No observables are registered, so no field change can need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked case: after construction the flags are 0x2, and setTheme makes them 0x3. The snapshot
     * takes 0x3, 0x3 & 0x3 is non-zero, so every view is restyled and the flags end at 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear are one locked step. A setTheme that arrives during the pass sets a
        // fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on a local copy, so a concurrent setTheme cannot change the theme partway through
        // the reads below.
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        app.text.ThemeFonts themeFonts = null;
        app.text.ThemeDimens themeDimens = null;
        app.text.ThemeColors themeColors = null;
        app.text.FontStyle themeFontsHeading = null;
        app.text.FontStyle themeFontsCounter = null;
        java.lang.Double themeDimensSpace4 = null;
        java.lang.Double themeDimensSpace16 = null;
        java.lang.Double themeDimensSpace8 = null;
        java.lang.Double themeDimensBubbleSize = null;
        java.lang.Double themeDimensLineWidth = null;
        java.lang.Double themeDimensSpace2 = null;
        java.lang.Double themeDimensSpace10 = null;
        java.lang.Object themeColorsImageLoadingText = null;
        java.lang.Object themeColorsError = null;
        java.lang.Object themeColorsAccent = null;
        java.lang.Object themeColorsIncomingMessageBg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each group is read only when its parent is non-null. With a null theme, or a
                // group getter returning null, the dependent locals stay null.
                if (theme != null) {
                    // read theme.fonts
                    themeFonts = theme.getFonts();
                    // read theme.dimens
                    themeDimens = theme.getDimens();
                    // read theme.colors
                    themeColors = theme.getColors();
                }
                if (themeFonts != null) {
                    // read theme.fonts.heading
                    themeFontsHeading = themeFonts.getHeading();
                    // read theme.fonts.counter
                    themeFontsCounter = themeFonts.getCounter();
                }
                if (themeDimens != null) {
                    // read theme.dimens.space4
                    themeDimensSpace4 = themeDimens.space4;
                    // read theme.dimens.space16
                    themeDimensSpace16 = themeDimens.space16;
                    // read theme.dimens.space8
                    themeDimensSpace8 = themeDimens.space8;
                    // read theme.dimens.bubbleSize
                    themeDimensBubbleSize = themeDimens.getBubbleSize();
                    // read theme.dimens.lineWidth
                    themeDimensLineWidth = themeDimens.getLineWidth();
                    // read theme.dimens.space2
                    themeDimensSpace2 = themeDimens.space2;
                    // read theme.dimens.space10
                    themeDimensSpace10 = themeDimens.space10;
                }
                if (themeColors != null) {
                    // read theme.colors.imageLoadingText
                    themeColorsImageLoadingText = themeColors.getImageLoadingText();
                    // read theme.colors.error
                    themeColorsError = themeColors.getError();
                    // read theme.colors.accent
                    themeColorsAccent = themeColors.getAccent();
                    // read theme.colors.incomingMessageBg
                    themeColorsIncomingMessageBg = themeColors.getIncomingMessageBg();
                }
        }
        // The same mask as the read block, so values are only applied after they have been read.
        // The trailing null arguments leave those adapter parameters unset.
        if ((dirtyFlags & 0x3L) != 0) {



                // The nested rootLayout gets the bubble size and the incoming message color as its
                // background.
                app.conversation.base.ChatBindingAdapters.bindBackground(this.rootLayout, themeDimensBubbleSize, themeColorsIncomingMessageBg, null, null);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.messageText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.messageText, themeColorsError);
                app.conversation.base.ChatBindingAdapters.bindFont(this.messageText, themeFontsHeading);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.messageText, themeDimensSpace2, null, themeDimensSpace16, null, null, null);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.backgroundView, null, themeDimensSpace4, null, null, null, null);
                // The outer root (slot 0) takes space8 as its first margin argument and space16 as
                // its third and fourth, the same values the incoming text row gives its root.
                app.conversation.base.ChatBindingAdapters.bindMargin(this.rootLayout6, themeDimensSpace8, null, themeDimensSpace16, themeDimensSpace16, null, null);
                app.conversation.base.ChatBindingAdapters.bindFont(this.nameText, themeFontsHeading);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.nameText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.nameText, themeColorsImageLoadingText);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.nameText, themeDimensSpace4, null, themeDimensSpace10, themeDimensSpace10, null, null);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.timeText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindFont(this.timeText, themeFontsCounter);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.timeText, themeColorsAccent);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.timeText, null, null, themeDimensSpace8, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
