/*
 * Wraps a view that is already inflated and looks up the pager and its indicator by id. It is a
 * plain holder with no data binding, dirty flag or rebind.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.aldania.baseuilib.extension.ViewPagerIndicator;
import com.aldania.go2bank.R;

/** Binding of layout layout_auto_pay_viewpager: the rules' pager and its indicator. */
public class LayoutAutoPayViewpagerBinding {
    @NonNull public final View root;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final ViewPagerIndicator indicator;

    private LayoutAutoPayViewpagerBinding(@NonNull View root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.view_pager);
        this.indicator = root.findViewById(R.id.indicator);
    }

    /**
     * Neither inflates nor checks the view; if either id is missing under it, the matching field
     * is null.
     */
    @NonNull public static LayoutAutoPayViewpagerBinding bind(@NonNull View view) {
        return new LayoutAutoPayViewpagerBinding(view);
    }
}
