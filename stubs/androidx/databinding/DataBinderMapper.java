/*
 * Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served by any
 * registry): maps a layout id and its root view(s) to the generated binding class, and a root tag
 * ("layout/<name>_0") back to the layout id. Each module's generated DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a <merge> layout with several roots, or null when the layout is not known. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's tag, or 0 when the tag is not one of this mapper's layouts. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id of this mapper's module, or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; the merged mapper asks them as well. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
