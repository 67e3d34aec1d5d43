/*
 * Applies a theme to a card layout with an image, a title, a subtitle and two custom buttons. All
 * eight views are found by their layout tags, since sViewsWithIds is null; construction stores
 * them, clears their tags and marks everything dirty. setTheme or setVariable records a new theme
 * and sets bit 0x1, and executeBindings takes and clears the dirty bits under the lock, reads
 * dimensions, colors and fonts from the theme and passes them to ChatBindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class CustomButtonBinding extends ButtonSheetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so every slot in the bindings array is filled from tagged
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public CustomButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7, each used once below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CustomButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is absent here because the ConstraintLayout there is a field of this class and is
        // assigned after the super call.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.aldania.conversationsdk.view.ConversationOverlayImageView) bindings[2]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.aldania.conversationsdk.view.ConversationCustomButton) bindings[5]
            , (com.aldania.conversationsdk.view.ConversationCustomButton) bindings[7]
            );
        this.frameContainer.setTag(null);
        this.overlayImageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings masks with 0x3, so replacing the flags with 0x2 still yields a
                // full rebind whatever was pending.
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
        // Only DataBindingIds.step is handled; other ids return false, and a non-ITheme value
        // throws ClassCastException.
        if (DataBindingIds.step == variableId) {
            setTheme((com.aldania.conversationsdk.theme.iface.ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.aldania.conversationsdk.theme.iface.ITheme theme) {
        this.theme = theme;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being wiped by an executeBindings that
            // is copying and zeroing the flags at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.step);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed atomically; a change arriving during binding triggers a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        java.lang.Object colorUiThread = null;
        java.lang.Double dimensSpaceM = null;
        java.lang.Double dimensSpaceXS = null;
        ThemeColors themeColor = null;
        java.lang.Double dimensButtonMargin = null;
        java.lang.Double dimensButtonRadius = null;
        java.lang.Object colorButtonIcon = null;
        FontStyle fontButton = null;
        FontStyle fontCaption = null;
        ThemeFonts themeFont = null;
        java.lang.Object colorTextOnColor = null;
        FontStyle fontTitle1 = null;
        ThemeDimens themeDimens = null;

        // With a null theme every local stays null and every adapter call below receives null
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (theme != null) {
                        // read theme.themeDimens
                        themeDimens = theme.getDimens();
                        // read theme.themeColors
                        themeColor = theme.getColors();
                        // read theme.themeFonts
                        themeFont = theme.getFonts();
                    }


                    // buttonMargin and buttonRadius are only used for the two buttons; spaceM and
                    // spaceXS drive the rest of the spacing.
                    if (themeDimens != null) {
                        // read themeDimens.spaceM
                        dimensSpaceM = themeDimens.spaceM;
                        // read themeDimens.spaceXS
                        dimensSpaceXS = themeDimens.spaceXS;
                        // read themeDimens.buttonMargin
                        dimensButtonMargin = themeDimens.buttonMargin;
                        // read themeDimens.buttonRadius
                        dimensButtonRadius = themeDimens.getButtonRadius();
                    }
                    // Names mismatch sources: fontCaption is the sub-heading font and fontTitle1
                    // the bold body font; fontButton is shared by both buttons.
                    if (themeFont != null) {
                        // read themeFonts.smallButtonTextFont
                        fontButton = themeFont.getSmallButtonTextFont();
                        // read themeFonts.subHeadingFont
                        fontCaption = themeFont.getSubHeadingFont();
                        // read themeFonts.bodyBoldFont
                        fontTitle1 = themeFont.getBodyBoldFont();
                    }
                    // colorUiThread is the secondary text color, colorTextOnColor the primary text
                    // color and colorButtonIcon the container background color.
                    if (themeColor != null) {
                        // read themeColors.secondaryTextColor
                        colorUiThread = themeColor.getSecondaryTextColor();
                        // read themeColors.primaryTextColor
                        colorTextOnColor = themeColor.getPrimaryTextColor();
                        // read themeColors.containerBackgroundColor
                        colorButtonIcon = themeColor.getContainerBackgroundColor();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindMargin(this.overlayImageView, null, null, dimensSpaceM, dimensSpaceM, null, null);
            // rootLayout gets the container background color as a tint rather than as a new
            // background.
            ChatBindingAdapters.bindBackgroundTint(this.rootLayout, colorButtonIcon);
            ChatBindingAdapters.bindPadding(this.rootLayout, dimensSpaceM, null, dimensSpaceM, dimensSpaceM);
            ChatBindingAdapters.bindMargin(this.rootLayout, null, null, dimensSpaceM, dimensSpaceM, null, null);
            // The spacer's only theme value is spaceXS in the fifth bindMargin argument, which no
            // other call here fills.
            ChatBindingAdapters.bindMargin(this.spacer, null, null, null, null, dimensSpaceXS, null);
            ChatBindingAdapters.bindFont(this.titleText, fontTitle1);
            ChatBindingAdapters.bindTextColor(this.titleText, colorTextOnColor);
            ChatBindingAdapters.bindMargin(this.titleText, dimensSpaceXS, null, null, null, null, null);
            ChatBindingAdapters.bindFont(this.subtitleText, fontCaption);
            ChatBindingAdapters.bindTextColor(this.subtitleText, colorUiThread);
            ChatBindingAdapters.bindMargin(this.subtitleText, dimensSpaceXS, null, null, null, null, null);
            ChatBindingAdapters.bindFont(this.primaryButton, fontButton);
            // Both buttons get identical font and margins; the sixth bindMargin argument carries
            // buttonRadius, and these two calls are the only ones that fill it.
            ChatBindingAdapters.bindMargin(this.primaryButton, dimensButtonMargin, dimensSpaceM, null, null, null, dimensButtonRadius);
            ChatBindingAdapters.bindFont(this.secondaryButton, fontButton);
            ChatBindingAdapters.bindMargin(this.secondaryButton, dimensButtonMargin, dimensSpaceM, null, null, null, dimensButtonRadius);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
