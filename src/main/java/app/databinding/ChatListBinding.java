/*
 * Applies a theme to a chat list card layout: background, icon colors, fonts, text colors, line
 * heights and spacing. Construction maps the layout's views into a twelve-slot array, passes them
 * to the base class, clears their tags and marks everything dirty. setTheme or setVariable stores
 * a theme and flags bit 0x1; executeBindings takes and clears the flags under the lock, reads
 * fonts, dimensions and colors from the theme and pushes them to the views through
 * ChatBindingAdapters. One value, the sum of spaceM and spaceL, is computed here rather than read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class ChatListBinding extends BottomLoadingDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 11 hold views found by resource id; the remaining slots come from the
        // layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_chat_list_container, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
        sViewsWithIds.put(R.id.iv_chat_logo, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ChatListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers slots 0 to 11, all of which are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts assume the layout's view type at each slot; a layout change that shifts slots
        // breaks them with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.aldania.conversationsdk.view.ConversationOverlayImageView) bindings[4]
            , (com.aldania.conversationsdk.view.ConversationOverlayImageView) bindings[3]
            , (com.aldania.conversationsdk.view.ConversationLoadingProgressView) bindings[10]
            , (com.aldania.conversationsdk.view.ShadowContainer) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.contentLayout.setTag(null);
        this.overlayImageView.setTag(null);
        this.badgeImageView.setTag(null);
        // rootLayout is declared in this class, so it is taken from slot 1 here, after the base
        // constructor has stored the other views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.shadowContainer.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, overriding the all-ones initializer, and requests the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing is fine because 0x1 and 0x2 both lead to the same
                // full rebind.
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
        // Only DataBindingIds.step is accepted; the value is cast to ITheme, so a wrong type
        // throws ClassCastException, and other ids return false.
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
            // Set under the lock so it cannot slip between executeBindings copying and zeroing the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.step);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is watched and this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero happen together under the lock; a theme set while binding adds a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        java.lang.Double dimensChatVerticalPadding = null;
        java.lang.Double dimensSpaceM = null;
        java.lang.Double dimensSpaceL = null;
        java.lang.Double dimensChatIconMarginEnd = null;
        FontStyle fontTitle1 = null;
        java.lang.Object colorUiThread = null;
        ThemeFonts themeFonts = null;
        java.lang.Double dimensLineWidth = null;
        java.lang.Object colorTextOnColor = null;
        FontStyle fontCaption = null;
        java.lang.Object colorAccent = null;
        java.lang.Object color = null;
        java.lang.Object colorBackground = null;
        FontStyle fontButton = null;
        java.lang.Double dimensRadius12 = null;
        double dimensSpaceMPlusSpaceL = 0.0;
        ThemeDimens themeDimens = null;
        ThemeColors themeColors = null;

        // A null theme, or null fonts, dimensions or colors, leaves the matching locals null; only
        // the spaceM plus spaceL sum falls back to a number.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.themeFonts
                    themeFonts = theme.getFonts();
                    // read theme.themeDimens
                    themeDimens = theme.getDimens();
                    // read theme.themeColors
                    themeColors = theme.getColors();
                }


                // Names don't match sources: fontCaption is the body font, fontButton the canvas
                // button font and fontTitle1 the sub-heading font.
                if (themeFonts != null) {
                    // read themeFonts.bodyFont
                    fontCaption = themeFonts.getBodyFont();

                    // read themeFonts.canvasButtonFont
                    fontButton = themeFonts.getCanvasButtonFont();

                    // read themeFonts.subHeadingFont
                    fontTitle1 = themeFonts.getSubHeadingFont();
                }

                // dimensChatIconMarginEnd holds spaceXS and dimensLineWidth holds the line height;
                // both are reused for margins, padding and line heights below.
                if (themeDimens != null) {
                    // read themeDimens.spaceM
                    dimensSpaceM = themeDimens.spaceM;
                    // read themeDimens.spaceXS
                    dimensChatIconMarginEnd = themeDimens.spaceXS;
                    // read themeDimens.chatVerticalPadding
                    dimensChatVerticalPadding = themeDimens.chatVerticalPadding;
                    // read themeDimens.lineHeight
                    dimensLineWidth = themeDimens.getLineHeight();

                    // read themeDimens.spaceL
                    dimensSpaceL = themeDimens.spaceL;
                    // read themeDimens.cornerRadius
                    dimensRadius12 = themeDimens.getCornerRadius();
                }

                // colorUiThread is the primary text color, colorAccent the chat icon color and
                // color the icon background; colorBackground is shared by contentLayout and
                // rootLayout.
                if (themeColors != null) {
                    // read themeColors.primaryTextColor
                    colorUiThread = themeColors.getPrimaryTextColor();

                    // read themeColors.chatIconColor
                    colorAccent = themeColors.getChatIconColor();

                    // read themeColors.iconBackgroundColor
                    color = themeColors.getIconBackgroundColor();
                    // read themeColors.textOnColor
                    colorTextOnColor = themeColors.getTextOnColor();

                    // read themeColors.backgroundColor
                    colorBackground = themeColors.getBackgroundColor();
                }

                // a missing spaceM or spaceL counts as 0
                dimensSpaceMPlusSpaceL = ViewDataBinding.safeUnbox(dimensSpaceM) + ViewDataBinding.safeUnbox(dimensSpaceL);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindChatBackgroundColor(this.contentLayout, colorBackground);
            // Overlay and badge icons get the same chat icon color, the same icon background color
            // and the same chatVerticalPadding as first margin argument.
            ChatBindingAdapters.bindIconColors(this.overlayImageView, colorAccent, color, null, null);
            ChatBindingAdapters.bindPadding(this.overlayImageView, null, null, dimensChatIconMarginEnd, dimensChatIconMarginEnd);
            ChatBindingAdapters.bindMargin(this.overlayImageView, dimensChatVerticalPadding, null, null, null, null, null);
            ChatBindingAdapters.bindIconColors(this.badgeImageView, colorAccent, color, null, null);
            ChatBindingAdapters.bindMargin(this.badgeImageView, dimensChatVerticalPadding, null, null, null, null, null);
            // rootLayout gets a background built from the corner radius and backgroundColor, the
            // same color given to contentLayout above.
            ChatBindingAdapters.bindBackground(this.rootLayout, dimensRadius12, colorBackground, null, false);
            // titleText and secondaryText both use the sub-heading font, the line height and
            // textOnColor; messageText uses the canvas button font and primary text color and gets
            // no line height.
            ChatBindingAdapters.bindFont(this.titleText, fontTitle1);
            ChatBindingAdapters.bindLineHeight(this.titleText, dimensLineWidth);
            ChatBindingAdapters.bindTextColor(this.titleText, colorTextOnColor);
            ChatBindingAdapters.bindMargin(this.titleText, dimensChatVerticalPadding, null, dimensSpaceM, dimensChatIconMarginEnd, null, null);
            ChatBindingAdapters.bindFont(this.messageText, fontButton);
            ChatBindingAdapters.bindTextColor(this.messageText, colorUiThread);
            ChatBindingAdapters.bindMargin(this.messageText, dimensChatIconMarginEnd, null, dimensSpaceM, dimensSpaceM, null, null);
            ChatBindingAdapters.bindFont(this.secondaryText, fontTitle1);
            ChatBindingAdapters.bindLineHeight(this.secondaryText, dimensLineWidth);
            ChatBindingAdapters.bindTextColor(this.secondaryText, colorTextOnColor);
            ChatBindingAdapters.bindMargin(this.secondaryText, dimensChatIconMarginEnd, null, dimensSpaceM, dimensSpaceM, null, null);
            // tertiaryText uses the body font with the same line height and color as the other
            // texts.
            ChatBindingAdapters.bindFont(this.tertiaryText, fontCaption);
            ChatBindingAdapters.bindLineHeight(this.tertiaryText, dimensLineWidth);
            ChatBindingAdapters.bindTextColor(this.tertiaryText, colorTextOnColor);
            // The first margin argument is the precomputed sum: with spaceM 16 and spaceL 24 it is
            // 40.0, and with a null theme it is 0.0 rather than null.
            ChatBindingAdapters.bindMargin(this.tertiaryText, dimensSpaceMPlusSpaceL, null, dimensSpaceM, dimensSpaceM, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
