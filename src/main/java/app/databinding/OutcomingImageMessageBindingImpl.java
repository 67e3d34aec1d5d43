/*
 * Styles the outgoing image message row from a theme: the name, time, progress and failure texts
 * get fonts, line height, colors and margins, and the image, root and bubble get padding, margins,
 * tint and background color. The constructor maps the inflated tree into a 14-slot array, hands
 * the typed views to the base class and marks everything dirty. setTheme stores the theme, sets
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits under the lock,
 * reads fonts, dimensions and colors while skipping null levels, derives two padding sums, and
 * passes everything to the ChatBindingAdapters helpers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.BR;

import com.aldania.conversationsdk.R;

public class OutcomingImageMessageBindingImpl extends OutcomingImageMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 10 to 13 are found by these ids. Slots 0 to 9 are filled by mapBindings as it
        // scans the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.iv_uploading_progress, 11);
        sViewsWithIds.put(R.id.image_loading_failed, 12);
        sViewsWithIds.put(R.id.image_failed_set_barrier, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;

    public OutcomingImageMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, and it must cover the highest index used below (13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public OutcomingImageMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the outer root, is kept here as rootLayout7, while slot 3 becomes the base
        // class's rootLayout. The id-table slots feed avatarView (10), uploadProgressView (11),
        // statusIcon (12) and contentBarrier (13).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.aldania.conversationsdk.chatuikit.utils.RoundedImageView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.aldania.conversationsdk.view.ConversationBubbleImageView) bindings[1]
            , (com.aldania.conversationsdk.view.ConversationLoadingProgressView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Clears the tags of the views taken from slots 0 to 9. Views found by id in slots 10 to
        // 13 keep theirs.
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.failedText.setTag(null);
        this.retryText.setTag(null);
        this.progressText.setTag(null);
        this.failureContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.bubbleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass styles every view even before a theme arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just 0x2. executeBindings checks 0x3, so the
                // outcome is the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until a binding pass has cleared the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the theme id is accepted. Any other id returns false, and a theme of the wrong type
        // throws ClassCastException.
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
        // Written before the dirty bit, so the requested pass reads this value. A null theme leads
        // to null arguments for most adapters.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset are atomic, so a theme set during the pass leaves its own bit for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so all reads in this pass come from one theme object.
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        app.text.ThemeFonts themeFonts = null;
        app.text.ThemeDimens themeDimens = null;
        app.text.ThemeColors themeColors = null;
        app.text.FontStyle themeFontsHeading = null;
        double doubleSpace16 = 0;
        double doubleSpace16PlusSpace4 = 0;
        app.text.FontStyle themeFontsCounter = null;
        java.lang.Double themeDimensSpace4 = null;
        java.lang.Double themeDimensSpace16 = null;
        java.lang.Double themeDimensSpace8 = null;
        java.lang.Double themeDimensLineWidth = null;
        java.lang.Double themeDimensSpace14 = null;
        java.lang.Double themeDimensSpace2 = null;
        java.lang.Object themeColorsButtonTextPressed = null;
        java.lang.Object themeColorsDivider = null;
        java.lang.Object themeColorsImageLoadingText = null;
        java.lang.Object themeColorsError = null;
        java.lang.Object themeColorsPrimary = null;
        java.lang.Object themeColorsAccent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each group is read only when its parent is non-null. Missing levels leave the
                // dependent locals null.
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
                // The locals here hold the boxed values. The sums below unbox space16 and space4.
                if (themeDimens != null) {
                    // read theme.dimens.space4
                    themeDimensSpace4 = themeDimens.space4;
                    // read theme.dimens.space16
                    themeDimensSpace16 = themeDimens.space16;
                    // read theme.dimens.space8
                    themeDimensSpace8 = themeDimens.space8;
                    // read theme.dimens.lineWidth
                    themeDimensLineWidth = themeDimens.getLineWidth();
                    // read theme.dimens.space14
                    themeDimensSpace14 = themeDimens.space14;
                    // read theme.dimens.space2
                    themeDimensSpace2 = themeDimens.space2;
                }
                if (themeColors != null) {
                    // read theme.colors.buttonTextPressed
                    themeColorsButtonTextPressed = themeColors.getButtonTextPressed();
                    // read theme.colors.divider
                    themeColorsDivider = themeColors.getDivider();
                    // read theme.colors.imageLoadingText
                    themeColorsImageLoadingText = themeColors.getImageLoadingText();
                    // read theme.colors.error
                    themeColorsError = themeColors.getError();
                    // read theme.colors.primary
                    themeColorsPrimary = themeColors.getPrimary();
                    // read theme.colors.accent
                    themeColorsAccent = themeColors.getAccent();
                }


                // twice theme.dimens.space16, and that plus theme.dimens.space4
                doubleSpace16 = safeUnbox(themeDimensSpace16) * 2.0;
                // safeUnbox turns a missing dimension into 0.0. With a null theme both sums are
                // therefore 0.0 and are passed as numbers, not null. Example: space16 = 16.0 and
                // space4 = 4.0 give 32.0 and 36.0.
                doubleSpace16PlusSpace4 = doubleSpace16 + safeUnbox(themeDimensSpace4);
        }
        // Same mask as the read block, so adapters only receive values read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {



                app.conversation.base.ChatBindingAdapters.bindFont(this.nameText, themeFontsHeading);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.nameText, themeDimensLineWidth);
                // nameText takes the error color, and its only margin is the fourth argument,
                // space8.
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.nameText, themeColorsError);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.nameText, null, null, null, themeDimensSpace8, null, null);
                app.conversation.base.ChatBindingAdapters.bindFont(this.timeText, themeFontsHeading);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.timeText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.timeText, themeColorsButtonTextPressed);
                // Image padding arguments in order: space14, space14, twice space16, and twice
                // space16 plus space4. With 14, 16 and 4 that gives 14, 14, 32 and 36.
                app.conversation.base.ChatBindingAdapters.bindPadding(this.imageView, themeDimensSpace14, themeDimensSpace14, doubleSpace16, doubleSpace16PlusSpace4);
                // The outer root (slot 0) takes space8 as its first margin argument and space16 as
                // its third and fourth.
                app.conversation.base.ChatBindingAdapters.bindMargin(this.rootLayout7, themeDimensSpace8, null, themeDimensSpace16, themeDimensSpace16, null, null);
                app.conversation.base.ChatBindingAdapters.bindFont(this.failedText, themeFontsCounter);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.failedText, themeDimensLineWidth);
                // failedText and retryText share the counter font and the accent color. Only
                // failedText gets a space2 margin.
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.failedText, themeColorsAccent);
                app.conversation.base.ChatBindingAdapters.bindMargin(this.failedText, themeDimensSpace2, null, null, null, null, null);
                app.conversation.base.ChatBindingAdapters.bindFont(this.retryText, themeFontsCounter);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.retryText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.retryText, themeColorsAccent);
                app.conversation.base.ChatBindingAdapters.bindFont(this.progressText, themeFontsHeading);
                app.conversation.base.ChatBindingAdapters.bindLineHeight(this.progressText, themeDimensLineWidth);
                app.conversation.base.ChatBindingAdapters.bindTextColor(this.progressText, themeColorsImageLoadingText);
                // The failure container takes space2 as its first margin argument and space16 as
                // its fourth.
                app.conversation.base.ChatBindingAdapters.bindMargin(this.failureContainer, themeDimensSpace2, null, null, themeDimensSpace16, null, null);
                // The inner rootLayout (slot 3) is tinted with the primary color.
                app.conversation.base.ChatBindingAdapters.bindBackgroundTint(this.rootLayout, themeColorsPrimary);
                app.conversation.base.ChatBindingAdapters.bindChatBackgroundColor(this.bubbleView, themeColorsDivider);
                // The bubble view gets space4 as its third and fourth margin arguments.
                app.conversation.base.ChatBindingAdapters.bindMargin(this.bubbleView, null, null, themeDimensSpace4, themeDimensSpace4, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
