/*
 * Applies a theme's fonts, colors and dimensions to a two-item chat layout. The constructors
 * collect the layout's views into an array, hand them to the base class, clear their tags and mark
 * everything dirty. setTheme or setVariable stores a new theme, sets a dirty bit and asks for a
 * rebind. executeBindings then snapshots and clears the dirty bits, reads fonts, dimensions and
 * colors from the theme and pushes them to each view through ChatBindingAdapters. Every method
 * here touches the shared dirty field only under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

public class ChatItemsBinding extends ChatItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id rather than by tag; the values are their slots in the
        // bindings array, so cl_item1 lands at index 13 and cl_item2 at index 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item1, 13);
        sViewsWithIds.put(R.id.cl_item2, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout itemsContainer;

    public ChatItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, so every index used below, 0 to 14, must fit in
        // it; mapBindings fills it from the root's view tree together with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The casts assume each slot holds exactly the view type written here, so a layout change that
     * shifts or retypes a view must be matched here or a ClassCastException follows.
     */
    public ChatItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (com.aldania.conversationsdk.view.ConversationOverlayImageView) bindings[4]
            , (com.aldania.conversationsdk.view.ConversationOverlayImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only after the base constructor has assigned the view fields; doing it
        // earlier would dereference fields that are not yet set.
        this.itemOneLayout.setTag(null);
        this.itemTwoLayout.setTag(null);
        this.itemOneOverlay.setTag(null);
        this.itemOneBadge.setTag(null);
        this.itemTwoBadge.setTag(null);
        this.itemTwoBackground.setTag(null);
        // Index 0 and the container at index 3 are fields of this class rather than of the base,
        // so they are assigned here after the super call.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemsContainer = (android.widget.LinearLayout) bindings[3];
        this.itemsContainer.setTag(null);
        this.itemOneTitle.setTag(null);
        this.itemOneSubtitle.setTag(null);
        this.itemTwoTitle.setTag(null);
        this.itemTwoSubtitle.setTag(null);
        this.itemOneCaption.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass sees all views; it replaces the
        // all-ones field initializer with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; it overwrites rather than ORs, which drops a
                // pending 0x1 without harm because executeBindings treats both bits the same
                // through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, a theme change (0x1) or a full invalidate (0x2), counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id DataBindingIds.step is handled; the value is cast to ITheme, so an object of
        // another type throws ClassCastException, while null passes through as a null theme. Any
        // other id returns false so the caller knows the variable was not taken.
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
        // The field is written before the bit is set, so a pass that sees 0x1 also reads the new
        // theme.
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the theme property are told first; the views themselves change only when
        // executeBindings runs.
        notifyPropertyChanged(DataBindingIds.step);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever watched and there is no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed in one locked step, so a setTheme that arrives while
        // binding sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.Double dimensChatVerticalPadding = null;
        java.lang.Double dimensSpaceS = null;
        java.lang.Double dimensLineHeight = null;
        // The theme is read once into a local; a concurrent setTheme during this pass only affects
        // the next pass.
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        java.lang.Double dimensSpaceM = null;
        java.lang.Double dimensChatMessageVerticalMargin = null;
        java.lang.Object colorAccent = null;
        ThemeFonts fonts = null;
        java.lang.Object colorUiThread = null;
        FontStyle fontSTitle1 = null;
        java.lang.Object colorSecondary = null;
        java.lang.Object colorTextOnColor = null;
        FontStyle fontCaption = null;
        java.lang.Object color2 = null;
        java.lang.Object colorButtonIcon = null;
        FontStyle fontP = null;
        ThemeColors themeColor = null;
        ThemeDimens themeDimen = null;

        // Either bit triggers the same full reread; there is no per-value update. With a null
        // theme, or null fonts, dimensions or colors, the matching locals stay null and the
        // adapters below receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.themeFonts
                    fonts = theme.getFonts();
                    // read theme.themeDimens
                    themeDimen = theme.getDimens();
                    // read theme.themeColors
                    themeColor = theme.getColors();
                }


                if (fonts != null) {
                    // read fonts.smallTitleFont
                    fontSTitle1 = fonts.getSmallTitleFont();
                    // read fonts.paragraphFont
                    fontP = fonts.getParagraphFont();
                    // read fonts.captionFont
                    fontCaption = fonts.getCaptionFont();

                }

                // Local names do not match their sources: dimensChatMessageVerticalMargin takes
                // spaceXS, dimensLineHeight takes the secondary line height and
                // dimensChatVerticalPadding takes the plain line height.
                if (themeDimen != null) {
                    // read themeDimen.spaceS
                    dimensSpaceS = themeDimen.spaceS;
                    // read themeDimen.spaceM
                    dimensSpaceM = themeDimen.spaceM;
                    // read themeDimen.spaceXS
                    dimensChatMessageVerticalMargin = themeDimen.spaceXS;
                    // read themeDimen.secondaryLineHeight
                    dimensLineHeight = themeDimen.getSecondaryLineHeight();
                    // read themeDimen.lineHeight
                    dimensChatVerticalPadding = themeDimen.getLineHeight();
                }
                 // Names differ from sources here too: colorUiThread is the icon tint,
                 // colorSecondary the secondary title color, colorTextOnColor the label text
                 // color, colorAccent the icon background, color2 the text-on-color value and
                 // colorButtonIcon the divider color.
                 if (themeColor != null) {
                    // read themeColor.iconTintColor
                     colorUiThread = themeColor.getIconTintColor();
                    // read themeColor.secondaryTitleColor
                     colorSecondary = themeColor.getSecondaryTitleColor();
                    // read themeColor.labelTextColor
                     colorTextOnColor = themeColor.getLabelTextColor();
                    // read themeColor.iconBackgroundColor
                     colorAccent = themeColor.getIconBackgroundColor();
                     // read themeColor.textOnColor
                     color2 = themeColor.getTextOnColor();
                     // read themeColor.dividerColor
                     colorButtonIcon = themeColor.getDividerColor();
                }
        }
        // Same mask as the read block, so values are always read and applied together; spaceM
        // feeds many of the margins and paddings below, so changing it shifts much of the layout
        // at once.
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindMargin(this.itemOneLayout, null, null, dimensSpaceM, dimensSpaceM, null, null);
            ChatBindingAdapters.bindMargin(this.itemTwoLayout, null, null, dimensSpaceM, null, null, null);
            ChatBindingAdapters.bindIconColors(this.itemTwoLayout, null, colorAccent, null, null);
            ChatBindingAdapters.bindMargin(this.itemOneOverlay, dimensSpaceM, null, dimensSpaceM, null, null, null);
            ChatBindingAdapters.bindIconColors(this.itemOneOverlay, null, colorAccent, null, null);
            // Both badges share the icon tint and the same spaceXS value in the same bindMargin
            // slot, so they stay matched when the theme changes.
            ChatBindingAdapters.bindImageTint(this.itemOneBadge, colorUiThread);
            ChatBindingAdapters.bindMargin(this.itemOneBadge, null, null, null, dimensChatMessageVerticalMargin, null, null);
            ChatBindingAdapters.bindImageTint(this.itemTwoBadge, colorUiThread);
            ChatBindingAdapters.bindMargin(this.itemTwoBadge, null, null, null, dimensChatMessageVerticalMargin, null, null);
            // itemTwoBackground is painted with the divider color, not with a background color
            // from the theme.
            ChatBindingAdapters.bindChatBackgroundColor(this.itemTwoBackground, colorButtonIcon);
            ChatBindingAdapters.bindMargin(this.itemTwoBackground, dimensSpaceM, null, null, null, null, null);
            ChatBindingAdapters.bindPadding(this.rootLayout, null, dimensSpaceM, null, null);
            ChatBindingAdapters.bindMargin(this.itemsContainer, dimensSpaceM, null, dimensSpaceM, dimensSpaceM, null, null);
            ChatBindingAdapters.bindPadding(this.itemsContainer, dimensSpaceM, dimensSpaceM, null, null);
            // Item one's title and subtitle both use the paragraph font but differ in line height
            // (secondary versus plain) and in color (secondary title color versus textOnColor).
            ChatBindingAdapters.bindLineHeight(this.itemOneTitle, dimensLineHeight);
            ChatBindingAdapters.bindFont(this.itemOneTitle, fontP);
            ChatBindingAdapters.bindTextColor(this.itemOneTitle, colorSecondary);
            ChatBindingAdapters.bindMargin(this.itemOneTitle, null, null, dimensChatMessageVerticalMargin, dimensSpaceS, null, null);
            ChatBindingAdapters.bindLineHeight(this.itemOneSubtitle, dimensChatVerticalPadding);
            ChatBindingAdapters.bindFont(this.itemOneSubtitle, fontP);
            ChatBindingAdapters.bindTextColor(this.itemOneSubtitle, color2);
            ChatBindingAdapters.bindMargin(this.itemOneSubtitle, null, null, dimensChatMessageVerticalMargin, dimensSpaceS, null, null);
            // Both texts of item two share the small-title font, label text color, secondary line
            // height and margins, so they differ only in content.
            ChatBindingAdapters.bindLineHeight(this.itemTwoTitle, dimensLineHeight);
            ChatBindingAdapters.bindFont(this.itemTwoTitle, fontSTitle1);
            ChatBindingAdapters.bindTextColor(this.itemTwoTitle, colorTextOnColor);
            ChatBindingAdapters.bindMargin(this.itemTwoTitle, null, null, null, dimensSpaceS, null, null);
            ChatBindingAdapters.bindLineHeight(this.itemTwoSubtitle, dimensLineHeight);
            ChatBindingAdapters.bindFont(this.itemTwoSubtitle, fontSTitle1);
            ChatBindingAdapters.bindTextColor(this.itemTwoSubtitle, colorTextOnColor);
            ChatBindingAdapters.bindMargin(this.itemTwoSubtitle, null, null, null, dimensSpaceS, null, null);
            // The caption shares the plain line height and textOnColor with itemOneSubtitle but
            // uses the caption font and its own margins.
            ChatBindingAdapters.bindLineHeight(this.itemOneCaption, dimensChatVerticalPadding);
            ChatBindingAdapters.bindFont(this.itemOneCaption, fontCaption);
            ChatBindingAdapters.bindTextColor(this.itemOneCaption, color2);
            ChatBindingAdapters.bindMargin(this.itemOneCaption, dimensChatMessageVerticalMargin, null, dimensSpaceM, dimensSpaceM, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
