/*
 * Applies an ITheme to the limited-input layout. setTheme stores the theme and sets a dirty bit;
 * on the next rebind, executeBindings reads dimensions, fonts and colors from the theme and pushes
 * them to the four views through ChatBindingAdapters. mDirtyFlags is the shared state: it is
 * changed under the object's lock, then copied and cleared at the start of executeBindings. The
 * constructor maps the views, clears their tags and calls invalidateAll, so the views are styled
 * even before any theme is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.InputLimitConstraintLayout;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class InputLimitBinding extends InputLimitBaseBinding {

    /**
     * No included layouts and no views mapped by id; mapBindings finds the views through their
     * binding tags instead.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0 marks a theme change and bit 1 a full rebind; the starting value -1 sets every bit
     * until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public InputLimitBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views; the resulting array is indexed the way the
        // three-argument constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTheme(ITheme theme) {
        // The theme is stored before bit 0 is set, so executeBindings sees the new value.
        // DataBindingIds.step is the id this class uses for the theme, both here and in
        // setVariable.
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

    public InputLimitBinding(DataBindingComponent _bindingComponent, @NonNull View root, Object[] bindings) {
        // Array order: 0 container, 1 hint text, 2 EditText, 3 counter. The casts throw if the
        // layout yields other view types at these positions.
        super(_bindingComponent, root, 0
            , (InputLimitConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        // Tags are cleared after mapping so the layout's binding markers do not stay on the views.
        this.inputLayout.setTag(null);
        this.counterView.setTag(null);
        this.inputEditText.setTag(null);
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
            // Any set bit, including the initial bit 1, means executeBindings has not run since
            // the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the theme id is accepted; any other id returns false, and a value that is not an
        // ITheme throws ClassCastException.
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
        // The flags are copied and reset under the lock, so a setTheme that arrives during the
        // work below sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one theme even if setTheme runs
        // meanwhile.
        ITheme theme = this.theme;
        Double themeInputLimitPadding = null;
        Double themeSpacingLarge = null;
        FontStyle themeInputFont = null;
        Object themeCursorColor = null;
        Double themeSpacingMedium = null;
        FontStyle themeHintFont = null;
        Object themeHintTextColor = null;
        Object themeInputTextColor = null;
        Double themeLineHeight = null;

        // bit 0: theme changed, bit 1: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
                ThemeDimens themeThemeDimens = null;
                ThemeFonts themeThemeFonts = null;
                ThemeColors themeThemeColors = null;
                // With a null theme, or a theme lacking dimens, fonts or colors, the matching
                // values stay null and are still passed to the adapters below.
                if (theme != null) {
                    themeThemeDimens = theme.getDimens();
                    themeThemeFonts = theme.getFonts();
                    themeThemeColors = theme.getColors();
                }

                if (themeThemeDimens != null) {
                    themeLineHeight = themeThemeDimens.getLineHeight();
                    themeSpacingLarge = themeThemeDimens.spacingLarge;
                    themeSpacingMedium = themeThemeDimens.spacingMedium;
                    themeInputLimitPadding = themeThemeDimens.inputLimitPadding;
                }

                if (themeThemeFonts != null) {
                    themeHintFont = themeThemeFonts.getHintFont();
                    themeInputFont = themeThemeFonts.getInputFont();
                }

                if (themeThemeColors != null) {
                    themeInputTextColor = themeThemeColors.getInputTextColor();
                    themeCursorColor = themeThemeColors.getCursorColor();
                    themeHintTextColor = themeThemeColors.getHintTextColor();
                }
        }
        // Same mask as above: a theme change or a full rebind restyles every view, and there are
        // no finer-grained bits.
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindAllPadding(this.inputLayout, themeInputLimitPadding);
            ChatBindingAdapters.bindMargin(this.inputLayout, themeSpacingMedium, null, themeSpacingLarge, themeSpacingLarge, null, null);
            ChatBindingAdapters.bindLineHeight(this.counterView, themeLineHeight);
            // The counter and hint texts share the hint font and hint color; the EditText uses the
            // hint color only for its hint and the input color for typed text.
            ChatBindingAdapters.bindFont(this.counterView, themeHintFont);
            ChatBindingAdapters.bindTextColor(this.counterView, themeHintTextColor);
            ChatBindingAdapters.bindLineHeight(this.inputEditText, themeLineHeight);
            ChatBindingAdapters.bindFont(this.inputEditText, themeInputFont);
            ChatBindingAdapters.bindTextColorHint(this.inputEditText, themeHintTextColor);
            ChatBindingAdapters.bindTextColor(this.inputEditText, themeInputTextColor);
            // The cursor drawable is fetched from resources on every pass and passed along with
            // the theme's cursor color.
            ChatBindingAdapters.bindEditCursorDrawable(this.inputEditText, AppCompatResources.getDrawable(this.inputEditText.getContext(), R.drawable.conversation_shape_input_view_custom_cursor), themeCursorColor);
            ChatBindingAdapters.bindLineHeight(this.hintView, themeLineHeight);
            ChatBindingAdapters.bindFont(this.hintView, themeHintFont);
            ChatBindingAdapters.bindTextColor(this.hintView, themeHintTextColor);
        }
    }
}
