/*
 * Applies an ITheme to the message input bar. setTheme stores the theme and sets a dirty bit, and
 * on the next rebind executeBindings reads fonts, dimensions and colors and pushes margins,
 * paddings, fonts, text colors, cursor and icon colors to the five views through
 * ChatBindingAdapters. mDirtyFlags is the shared state: it is changed under the object's lock,
 * then copied and cleared at the start of each pass. The constructor maps the views, clears their
 * tags and calls invalidateAll, so the first pass runs even without a theme.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationOverlayImageView;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class MessageInputBindingImpl extends MessageInputBinding {

    /**
     * No included layouts and no id-only views, so all five views come from binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0 marks a theme change and bit 1 a full rebind; -1 sets every bit until invalidateAll in
     * the constructor replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public MessageInputBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views that mapBindings collects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTheme(ITheme theme) {
        // The theme is stored before bit 0 is set so the pass that follows reads it;
        // DataBindingIds.step serves as the theme's variable id here and in setVariable.
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingIds.step);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MessageInputBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root, Object[] bindings) {
        // Array order: 0 root layout, 1 EditText, 2 left overlay, 3 right overlay, 4 hint text;
        // the casts throw if the layout yields other types at these positions.
        super(_bindingComponent, root, 0
            , (ConversationOverlayImageView) bindings[2]
            , (EditText) bindings[1]
            , (ConversationOverlayImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            );
        // Tags are cleared after mapping so the views keep no binding markers.
        this.leftOverlay.setTag(null);
        this.messageEditText.setTag(null);
        this.rightOverlay.setTag(null);
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial bit 1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the theme id is accepted; other ids return false, and a value that is not an ITheme
        // throws ClassCastException.
        if (DataBindingIds.step == variableId) {
            setTheme((ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setTheme that arrives during this
        // pass sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one theme.
        ITheme theme = this.theme;
        FontStyle themeHintFont = null;
        FontStyle themeInputFont = null;
        Double themeSpacingSmall = null;
        Double themeSpacingLarge = null;
        Double themeSpacingMedium = null;
        Double themeLineHeight = null;
        Double themeInputMargin = null;
        Double themeContainerPadding = null;
        Object themeInputTextColor = null;
        Object themeSendIconBackgroundColor = null;
        Object themeSendIconColor = null;
        Object themeCursorColor = null;
        Object themeAttachIconColor = null;
        Object themeLabelTextColor = null;
        Object themeHintTextColor = null;

        // bit 0: theme changed, bit 1: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
                ThemeFonts themeThemeFonts = null;
                ThemeDimens themeThemeDimens = null;
                ThemeColors themeThemeColors = null;
                // Missing parts of the theme leave their values null, and those nulls still reach
                // the adapters.
                if (theme != null) {
                    themeThemeFonts = theme.getFonts();
                    themeThemeDimens = theme.getDimens();
                    themeThemeColors = theme.getColors();
                }

                if (themeThemeFonts != null) {
                    themeHintFont = themeThemeFonts.getHintFont();
                    themeInputFont = themeThemeFonts.getInputFont();
                }

                if (themeThemeDimens != null) {
                    themeSpacingSmall = themeThemeDimens.spacingSmall;
                    themeSpacingLarge = themeThemeDimens.spacingLarge;
                    themeSpacingMedium = themeThemeDimens.spacingMedium;
                    themeLineHeight = themeThemeDimens.getLineHeight();
                    themeInputMargin = themeThemeDimens.inputMargin;
                    themeContainerPadding = themeThemeDimens.containerPadding;
                }

                if (themeThemeColors != null) {
                    themeInputTextColor = themeThemeColors.getInputTextColor();
                    themeSendIconBackgroundColor = themeThemeColors.getSendIconBackgroundColor();
                    themeSendIconColor = themeThemeColors.getSendIconColor();
                    themeCursorColor = themeThemeColors.getCursorColor();
                    themeAttachIconColor = themeThemeColors.getAttachIconColor();
                    themeLabelTextColor = themeThemeColors.getLabelTextColor();
                    themeHintTextColor = themeThemeColors.getHintTextColor();
                }
        }
        // Every view is restyled whenever bit 0 or bit 1 is set; no bit selects a subset.
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindMargin(this.leftOverlay, themeSpacingSmall, null, null, themeSpacingMedium, null, null);
            // The left overlay gets only the attach icon color, in the second slot; the other
            // slots stay null.
            ChatBindingAdapters.bindIconColors(this.leftOverlay, null, themeAttachIconColor, null, null);
            ChatBindingAdapters.bindFont(this.messageEditText, themeInputFont);
            ChatBindingAdapters.bindLineHeight(this.messageEditText, themeLineHeight);
            ChatBindingAdapters.bindTextColorHint(this.messageEditText, themeHintTextColor);
            ChatBindingAdapters.bindTextColor(this.messageEditText, themeInputTextColor);
            // The cursor drawable is fetched from resources on each pass and passed together with
            // the theme's cursor color.
            ChatBindingAdapters.bindEditCursorDrawable(this.messageEditText, AppCompatResources.getDrawable(this.messageEditText.getContext(), R.drawable.conversation_shape_input_view_custom_cursor), themeCursorColor);
            ChatBindingAdapters.bindMargin(this.messageEditText, null, null, null, themeInputMargin, null, null);
            ChatBindingAdapters.bindPadding(this.messageEditText, null, null, themeSpacingLarge, null);
            // The send icon color fills both the second and the fourth slot, with the send
            // background color in the first.
            ChatBindingAdapters.bindIconColors(this.rightOverlay, themeSendIconBackgroundColor, themeSendIconColor, null, themeSendIconColor);
            ChatBindingAdapters.bindMargin(this.rightOverlay, themeSpacingSmall, null, null, themeSpacingMedium, null, null);
            ChatBindingAdapters.bindMargin(this.rootLayout, themeSpacingSmall, themeSpacingLarge, themeSpacingLarge, themeSpacingLarge, null, null);
            // The container padding fills the first two padding slots; the other two stay null.
            ChatBindingAdapters.bindPadding(this.rootLayout, themeContainerPadding, themeContainerPadding, null, null);
            ChatBindingAdapters.bindFont(this.hintView, themeHintFont);
            // The hint text here uses the label color, unlike the EditText, whose hint uses the
            // hint color.
            ChatBindingAdapters.bindTextColor(this.hintView, themeLabelTextColor);
            ChatBindingAdapters.bindLineHeight(this.hintView, themeLineHeight);
            ChatBindingAdapters.bindMargin(this.hintView, null, themeSpacingSmall, null, themeSpacingMedium, null, null);
        }
    }
}
