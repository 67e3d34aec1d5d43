/*
 * Binds a card with title and subtitle views and styles them with theme dimensions, the body font
 * and the secondary text color through ChatBindingAdapters. setTheme sets bit 0x1 and
 * invalidateAll sets 0x2 in mDirtyFlags, and each then requests a rebind. executeBindings swaps
 * the flags out under the lock and, if either bit is set, reads the theme and applies padding,
 * line height, font and color to the card and both text views. The card is the root view in slot
 * 0, and the two text views fill slots 1 and 2 through the superclass constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.base.ChatBindingAdapters;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.text.FontStyle;
import app.util.DataBindingIds;

import com.aldania.conversationsdk.theme.iface.ITheme;

public class ThemedCardBinding extends HeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView cardView;

    public ThemedCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the card at 0, the title view at 1 and the subtitle view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ThemedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is kept as a CardView, so the cast fails if the layout root is some other view
        // type.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit; 0x2 alone is enough, since both bits fall under
                // the 0x3 mask in executeBindings.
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
        if (DataBindingIds.theme == variableId) {
            setTheme((ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable ITheme Theme) {
        this.theme = Theme;
        synchronized(this) {
            // Setting the flag inside the lock keeps it from being lost if executeBindings is
            // swapping mDirtyFlags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.theme);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one step, so bits set after this point cause a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        ITheme theme = this.theme;
        Double dimensLineWidthDouble = null;
        Double dimensSpace12Double = null;
        FontStyle fontsBody = null;
        Object secondaryTextColor = null;
        // The 0x3 mask covers both bits: after setTheme the flags are 0x1 and after invalidateAll
        // they are 0x2, and either gives a nonzero result, so every pass with any bit set rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            app.text.ThemeDimens dimens = null;
            app.text.ThemeFonts fonts = null;
            app.text.ThemeColors colors = null;

            // A null theme, or a null group within it, leaves the matching values null, and they
            // are still handed to the adapters.
            if (theme != null) {
                dimens = theme.getDimens();
                fonts = theme.getFonts();
                colors = theme.getColors();
            }

            if (dimens != null) {
                dimensLineWidthDouble = dimens.getLineWidth();
                dimensSpace12Double = dimens.space12;
            }

            if (fonts != null) {
                fontsBody = fonts.getBody();
            }

            if (colors != null) {
                secondaryTextColor = colors.getSecondaryText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The card gets space12 in its first three padding arguments and null in the fourth,
            // while the text views get it in the last two.
            ChatBindingAdapters.bindPadding(this.cardView, dimensSpace12Double, dimensSpace12Double, dimensSpace12Double, null);
            ChatBindingAdapters.bindLineHeight(this.titleView, dimensLineWidthDouble);
            // Title and subtitle receive the same font, color and line-height value, so they
            // always change together.
            ChatBindingAdapters.bindFont(this.titleView, fontsBody);
            ChatBindingAdapters.bindTextColor(this.titleView, secondaryTextColor);
            ChatBindingAdapters.bindPadding(this.titleView, null, null, dimensSpace12Double, dimensSpace12Double);
            ChatBindingAdapters.bindLineHeight(this.subtitleView, dimensLineWidthDouble);
            ChatBindingAdapters.bindFont(this.subtitleView, fontsBody);
            ChatBindingAdapters.bindTextColor(this.subtitleView, secondaryTextColor);
            ChatBindingAdapters.bindPadding(this.subtitleView, null, null, dimensSpace12Double, dimensSpace12Double);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
