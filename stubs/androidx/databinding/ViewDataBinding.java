/*
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served by any registry),
 * the base of every generated binding in the tree. Written from what those bindings call:
 * - mapBindings walks the inflated tree once: a view tagged "layout/<name>_N" (a root) or "binding_N"
 *   goes to slot N, an untagged view whose id is in the id map goes to that slot, and a child of slot N
 *   whose root tag names one of slot N's included layouts is bound through the mapper (the included
 *   binding goes to the include's slot, its views are not walked again);
 * - a change (setter, LiveData value, Observable property) marks the binding dirty through
 *   onFieldChange and requestRebind posts executeBindings to the main thread; executePendingBindings
 *   runs it at once. With a lifecycle owner that is not started the rebind waits for ON_START;
 * - LiveData is observed with the lifecycle owner (not at all without one), Observables through a
 *   property-changed callback; both reach onFieldChange(localFieldId, source, fieldId);
 * - an included binding sends its rebind requests to the binding that contains it and shares its
 *   lifecycle owner.
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /**
     * View tag key under which a root view keeps its binding. aapt numbers resource types from 1, so
     * type 00 of the app package is never a real resource id.
     */
    static final int BINDING_TAG_KEY = 0x7f00fb01;
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private Registration[] mRegistrations;
    private ViewDataBinding mContainingBinding;
    private final List<ViewDataBinding> mContainedBindings = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // A detached tree is bound when it is attached.
                mRoot.removeOnAttachStateChangeListener(mReattachListener);
                mRoot.addOnAttachStateChangeListener(mReattachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mReattachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mRegistrations = new Registration[Math.max(localFieldCount, 0)];
    }

    // ---- what each generated binding implements ----

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    // ---- root and tags ----

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    // ---- lifecycle ----

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData is observed with this owner (and stops being observed when it is destroyed); pending
     * bindings run when it starts. Included bindings take the same owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (Registration registration : mRegistrations) {
            if (registration != null) {
                registration.observeLiveData();
            }
        }
        for (ViewDataBinding contained : mContainedBindings) {
            contained.setLifecycleOwner(lifecycleOwner);
        }
    }

    /** Makes an included layout's binding part of this one: its rebinds run with this binding's. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
            if (!mContainedBindings.contains(included)) {
                mContainedBindings.add(included);
            }
            if (mLifecycleOwner != null) {
                included.setLifecycleOwner(mLifecycleOwner);
            }
        }
    }

    // ---- rebinding ----

    /** Schedules executeBindings for the main thread (an included binding asks its container). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the dirty flags stay set; OnStartListener binds at ON_START
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_HANDLER.post(mRebindRunnable);
    }

    /** Runs the pending bindings now, on the calling (UI) thread. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Lets a binding run the bindings of a layout it includes, as part of its own pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Stops observing every LiveData and Observable this binding registered. */
    public void unbind() {
        for (Registration registration : mRegistrations) {
            if (registration != null) {
                registration.unregister();
            }
        }
        Arrays.fill(mRegistrations, null);
    }

    // ---- observation ----

    /** Observes an Observable as local field localFieldId; null stops observing that field. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateTarget(localFieldId, observable);
    }

    /** Observes a LiveData as local field localFieldId, with the lifecycle owner; null stops it. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateTarget(localFieldId, observable);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private boolean updateTarget(int localFieldId, Object target) {
        if (localFieldId >= mRegistrations.length) {
            mRegistrations = Arrays.copyOf(mRegistrations, localFieldId + 1);
        }
        Registration old = mRegistrations[localFieldId];
        if (target == null) {
            if (old == null) {
                return false;
            }
            old.unregister();
            mRegistrations[localFieldId] = null;
            return true;
        }
        if (old != null) {
            if (old.target == target) {
                return false;
            }
            old.unregister();
        }
        Registration registration = new Registration(this, localFieldId, target);
        mRegistrations[localFieldId] = registration;
        registration.register();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            return; // the value LiveData hands a new observer is the one just read
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** One observed LiveData or Observable. It holds its binding weakly and lets go once it is gone. */
    private static final class Registration extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;
        private LifecycleOwner observingWith;

        Registration(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void register() {
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else {
                observeLiveData();
            }
        }

        /** (Re)observes the LiveData with the binding's current lifecycle owner, if any. */
        void observeLiveData() {
            if (!(target instanceof LiveData)) {
                return;
            }
            ViewDataBinding owner = binding.get();
            LifecycleOwner lifecycleOwner = owner == null ? null : owner.mLifecycleOwner;
            @SuppressWarnings("unchecked")
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (observingWith != null) {
                liveData.removeObserver(this);
                observingWith = null;
            }
            if (lifecycleOwner != null) {
                observingWith = lifecycleOwner;
                liveData.observe(lifecycleOwner, this);
            }
        }

        void unregister() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (observingWith != null) {
                ((LiveData<?>) target).removeObserver(this);
                observingWith = null;
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
            } else if (owner.mRegistrations.length > localFieldId && owner.mRegistrations[localFieldId] == this) {
                owner.handleFieldChange(localFieldId, sender, propertyId);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
            } else if (owner.mRegistrations.length > localFieldId && owner.mRegistrations[localFieldId] == this) {
                owner.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    /** Runs the bindings that waited for the lifecycle owner to start. */
    private static final class OnStartListener implements LifecycleEventObserver {
        final WeakReference<ViewDataBinding> binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                source.getLifecycle().removeObserver(this);
            } else if (event == Lifecycle.Event.ON_START) {
                owner.executePendingBindings();
            }
        }
    }

    // ---- static helpers the generated code calls ----

    public static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    public static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** The views of a layout with one root, by slot (see the class comment for the rules). */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The views of a <merge> layout with several roots, by slot. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return; // already the root of a binding of its own
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = tagString.lastIndexOf('_');
            if (underscore > 0 && isNumber(tagString, underscore + 1)) {
                index = Integer.parseInt(tagString.substring(underscore + 1));
            }
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)
                && isNumber(tagString, BINDING_TAG_PREFIX.length())) {
            index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (!isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            // The root of another binding layout that is not one of the includes: its "binding_N"
            // tags count that layout's slots, so only its own id is looked up here.
            mapById(view, bindings, viewsWithIds);
            return;
        } else {
            mapById(view, bindings, viewsWithIds);
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        boolean hasIncludes = includes != null && index >= 0 && index < includes.layouts.length
                && includes.layouts[index] != null;
        int nextInclude = 0;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            String includedLayout = hasIncludes ? includedLayoutName(child) : null;
            int include = includedLayout == null ? -1 : indexOf(includes.layouts[index], includedLayout, nextInclude);
            if (include < 0) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            nextInclude = include + 1;
            int slot = includes.indexes[index][include];
            int layoutId = includes.layoutIds[index][include];
            int last = lastRootOf(group, i, includedLayout);
            if (last == i) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutId);
            } else {
                View[] roots = new View[last - i + 1];
                for (int r = 0; r < roots.length; r++) {
                    roots[r] = group.getChildAt(i + r);
                }
                bindings[slot] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
                i = last;
            }
        }
    }

    private static void mapById(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
    }

    /** "name" for a child whose tag is a first layout root, "layout/name_0" (or "layout-xx/name_0"). */
    private static String includedLayoutName(View child) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        String tagString = (String) tag;
        int slash = tagString.indexOf('/');
        if (!tagString.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || !tagString.endsWith("_0")) {
            return null;
        }
        return tagString.substring(slash + 1, tagString.length() - 2);
    }

    /** The last of the consecutive roots ("name_1", "name_2", ...) of a <merge> layout starting at first. */
    private static int lastRootOf(ViewGroup group, int first, String layoutName) {
        int last = first;
        for (int i = first + 1; i < group.getChildCount(); i++) {
            Object tag = group.getChildAt(i).getTag();
            String tagString = tag instanceof String ? (String) tag : "";
            int slash = tagString.indexOf('/');
            String prefix = layoutName + "_";
            if (slash < 0 || !tagString.startsWith(prefix, slash + 1) || tagString.endsWith("_0")
                    || !isNumber(tagString, slash + 1 + prefix.length())) {
                break;
            }
            last = i;
        }
        return last;
    }

    private static int indexOf(String[] names, String name, int from) {
        for (int i = from; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isNumber(String s, int from) {
        if (from >= s.length()) {
            return false;
        }
        for (int i = from; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Which slot of a binding includes which layouts, and where their bindings go. */
    public static final class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The view in slot index includes these layouts, whose bindings go to these slots. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
