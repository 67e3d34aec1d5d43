/*
 * Checks ViewDataBinding's base behaviour through a hand-written subclass shaped like a generated
 * binding. TitleBinding keeps dirty bits under its own monitor, registers its LiveData and
 * ObservableBoolean inside executeBindings, and counts how many binding passes run. The first test
 * takes one binding through construction, a lifecycle owner's states and unbind, idling
 * Robolectric's main looper to run each posted rebind. The second registers a DataBinderMapper on
 * DataBindingUtil, so an included layout gets its own binding from that mapper instead of having
 * its tags read into the outer layout's slots.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules every generated binding rests on: mapBindings fills slots from "layout/..._0" and
 * "binding_N" tags and from the id map; LiveData (with a started owner) and Observable changes rebind
 * on the main thread, not before; executePendingBindings binds at once; a stopped owner holds the
 * rebind until it starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ViewDataBindingStandInTest {

    /** Shaped like the tree's generated bindings: slot 1 by tag, 2 by id, 3 by tag inside a group. */
    static final class TitleBinding extends ViewDataBinding {
        /**
         * Slots 1 to 3 of the array that mapBindings returns; slot 0 is the root.
         */
        final TextView title;
        final TextView subtitle;
        final TextView footer;
        /**
         * Set through setText, which marks bit 0x1 and asks for a rebind.
         */
        LiveData<String> text;
        /**
         * Assigned directly by the test, so it is read and registered only on the next
         * executeBindings.
         */
        ObservableBoolean hidden;
        /**
         * Dirty bits: 0x1 is text, 0x2 is hidden, 0x4 is invalidateAll. The constructor's
         * invalidateAll replaces this starting value with 0x4, so a new binding reports pending
         * work until its first executeBindings.
         */
        long dirtyFlags = -1L;
        /**
         * The unbind check compares this count before and after a LiveData change.
         */
        int passes;

        TitleBinding(View root, SparseIntArray viewsWithIds) {
            // Four slots hold index 0 for the root's "layout/title_0" tag and indexes 1 to 3; the
            // id map can also place views, and the null includes argument means there are no
            // included layouts.
            this(root, mapBindings(null, root, 4, null, viewsWithIds));
        }

        private TitleBinding(View root, Object[] bindings) {
            super(null, root, 0);
            title = (TextView) bindings[1];
            subtitle = (TextView) bindings[2];
            footer = (TextView) bindings[3];
            // Ties the root view to this binding, which is why DataBindingUtil.getBinding(root)
            // returns it while getBinding on a child gives null.
            setRootTag(root);
            invalidateAll();
        }

        void setText(LiveData<String> text) {
            this.text = text;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Only schedules the rebind; the LiveData observer is attached later, when
            // executeBindings calls updateLiveDataRegistration.
            requestRebind();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // Assigns rather than ORs, dropping bits 0x1 and 0x2; nothing is lost, because
                // executeBindings binds every view whatever bits were set.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return dirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Accepts no variable ids; the test sets text and hidden through setText and the field
            // instead.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            synchronized (this) {
                // Local id 0 is the LiveData and 1 is the ObservableBoolean, matching the slots
                // registered in executeBindings.
                dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            // True asks the base class to schedule a rebind; a change under any other field id
            // only marks the bit.
            return fieldId == 0;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                // Cleared before the views are updated, so a change that arrives mid-pass sets a
                // bit again and is bound on a later pass.
                dirtyFlags = 0;
            }
            passes++;
            // Registering on every pass lets a newly set LiveData replace the old one in slot 0;
            // with a lifecycle owner set, delivery follows that owner's state.
            updateLiveDataRegistration(0, text);
            updateRegistration(1, hidden);
            title.setText(text == null ? null : text.getValue());
            // With no ObservableBoolean, the footer stays visible.
            footer.setVisibility(hidden != null && hidden.get() ? View.GONE : View.VISIBLE);
        }
    }

    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void bindsTaggedTreeAndRebindsOnLiveDataAndObservableChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // mapBindings reads this tag as slot 0, and "binding_N" tags as slot N; the footer sits
        // inside a FrameLayout, so the walk must go down into child groups.
        root.setTag("layout/title_0");
        TextView title = new TextView(activity);
        title.setTag("binding_1");
        TextView subtitle = new TextView(activity);
        // The subtitle has no tag, so only the id map built below, which sends its id to 2, can
        // place it.
        subtitle.setId(View.generateViewId());
        FrameLayout group = new FrameLayout(activity);
        TextView footer = new TextView(activity);
        footer.setTag("binding_3");
        group.addView(footer);
        root.addView(title);
        root.addView(subtitle);
        root.addView(group);
        activity.setContentView(root);
        SparseIntArray ids = new SparseIntArray();
        ids.put(subtitle.getId(), 2);

        TitleBinding binding = new TitleBinding(root, ids);
        assertSame(title, binding.title);
        assertSame(subtitle, binding.subtitle);
        assertSame(footer, binding.footer);
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertNull(DataBindingUtil.getBinding(title));

        Owner owner = new Owner();
        // Resumed before setLifecycleOwner, so the observer that the first binding pass registers
        // is active at once.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        binding.setLifecycleOwner(owner);
        MutableLiveData<String> text = new MutableLiveData<>("Balance");
        binding.setText(text);
        // Set without requestRebind; the executePendingBindings call below both binds it and
        // registers it.
        binding.hidden = new ObservableBoolean(false);
        // Binds at once on the calling thread, so the title reads "Balance" without idling the
        // looper.
        binding.executePendingBindings();
        assertEquals("Balance", title.getText().toString());

        // A LiveData change is bound on the main thread's next turn, not at once.
        text.setValue("Savings");
        assertEquals("Balance", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Savings", title.getText().toString());

        // The change reaches onFieldChange with local id 1, which returns true and posts the
        // rebind that hides the footer.
        binding.hidden.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, footer.getVisibility());

        // A stopped owner holds the rebind; starting it binds the latest value.
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        // CREATED is below STARTED, so the LiveData observer is inactive, "Vault" is not
        // delivered, and the title stays "Savings".
        text.setValue("Vault");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Savings", title.getText().toString());
        // Active again, the observer gets LiveData's latest value, which posts the rebind that the
        // next idle runs.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vault", title.getText().toString());

        // After unbind, changes no longer reach the views.
        binding.unbind();
        // An unchanged count afterwards shows that no pass ran at all, not only that the title
        // kept its text.
        int passes = binding.passes;
        text.setValue("Ignored");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(passes, binding.passes);
        assertEquals("Vault", title.getText().toString());
    }

    @Test
    public void includedLayoutIsBoundThroughTheMapperAndNotWalkedAgain() {
        // getLayoutId returns this value, getDataBinder checks it and the includes entry names it,
        // so all three must agree.
        final int rowLayout = 0x7f0dfff0;
        // Registered on the shared DataBindingUtil mapper, which mapBindings uses for included
        // layouts and DataBindingUtil.bind uses for bare roots.
        DataBindingUtil.sMapper.addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                // Builds a binding only for a view tagged "layout/row_0" under this layout id, and
                // null otherwise.
                return layoutId == rowLayout && "layout/row_0".equals(view.getTag())
                        ? new TitleBinding(view, new SparseIntArray()) : null;
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return "layout/row_0".equals(tag) ? rowLayout : 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setTag("layout/screen_0");
        LinearLayout container = new LinearLayout(activity);
        container.setTag("binding_1");
        LinearLayout row = new LinearLayout(activity);
        // The row has its own layout tag and its own "binding_1" and nested "binding_3" tags, the
        // shape TitleBinding expects.
        row.setTag("layout/row_0");
        TextView rowTitle = new TextView(activity);
        rowTitle.setTag("binding_1");
        row.addView(rowTitle);
        row.addView(new TextView(activity));
        FrameLayout rowGroup = new FrameLayout(activity);
        rowGroup.addView(new TextView(activity));
        ((TextView) rowGroup.getChildAt(0)).setTag("binding_3");
        row.addView(rowGroup);
        container.addView(row);
        root.addView(container);
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        // Within slot 1 (the container), an include named "row" goes to slot 2 with layout
        // rowLayout; the row fills that slot as the binding the mapper builds.
        includes.setIncludes(1, new String[] {"row"}, new int[] {2}, new int[] {rowLayout});

        // Walking into the row would hit its "binding_3", past this layout's 3 slots.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, includes, null);

        assertSame(root, bindings[0]);
        assertSame(container, bindings[1]);
        // The mapper built this binding, and it filled its own slots from the row's tags.
        assertTrue(bindings[2] instanceof TitleBinding);
        TitleBinding rowBinding = (TitleBinding) bindings[2];
        assertSame(row, rowBinding.getRoot());
        assertSame(rowTitle, rowBinding.title);
        // The row already carries a binding, so bind returns that same object.
        assertSame(rowBinding, DataBindingUtil.bind(row));
        // A bare layout root is bound by its tag's layout id.
        LinearLayout other = new LinearLayout(activity);
        other.setTag("layout/row_0");
        // With no binding attached yet, bind turns the "layout/row_0" tag into a layout id through
        // getLayoutId and asks the mapper's getDataBinder.
        TitleBinding otherBinding = DataBindingUtil.bind(other);
        assertSame(other, otherBinding.getRoot());
    }
}
