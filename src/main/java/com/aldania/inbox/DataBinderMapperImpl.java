/*
 * Lets data binding build the inbox module's bindings. The static tables map each layout resource
 * id to a number from 1 to 5 and each root tag string to a layout id. getDataBinder picks the
 * binding class from that number and checks the view's tag against it, and collectDependencies
 * names the further mappers to consult. Unknown layouts or tags give null or 0 rather than an
 * error.
 */
package com.aldania.inbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.inbox.databinding.ButtonsRecyclerBindingImpl;
import com.aldania.inbox.databinding.NotificationItemBindingImpl;
import com.aldania.inbox.databinding.RadioItemBindingImpl;
import com.aldania.inbox.databinding.RefreshableListBindingImpl;
import com.aldania.inbox.databinding.TextToolbarBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The inbox module's binding mapper: its five layouts (the inbox list, a message row, the category
 * filter and its choice row, a message's page) and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
     * layout is not one of this module's.
     */
    private static final int LAYOUT_INBOX = 1;
    private static final int LAYOUT_NOTIFICATION_ITEM = 2;
    private static final int LAYOUT_CATEGORY_FILTER = 3;
    private static final int LAYOUT_SINGLE_CHOICE = 4;
    private static final int LAYOUT_MESSAGE_DETAIL = 5;

    /**
     * Both tables are filled once in the static block below and are only read after that.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(5);

    static {
        // The keys are layout ids read from ResourceIdsMain, and all five must differ; otherwise a
        // later put overwrites an earlier one and that layout stops resolving.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.refreshableListLayout, LAYOUT_INBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.notificationItemLayout, LAYOUT_NOTIFICATION_ITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.buttonsRecyclerLayout, LAYOUT_CATEGORY_FILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_inbox_item_single_choice, LAYOUT_SINGLE_CHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.textToolbarLayout, LAYOUT_MESSAGE_DETAIL);
        // Each tag is the string a layout's root view carries, the layout name plus "_0", and
        // getLayoutId looks it up here.
        LAYOUT_TAGS.put("layout/gd_sdk_inbox_fragment_inbox_0", ResourceIdsMain.refreshableListLayout);
        LAYOUT_TAGS.put("layout/gd_sdk_inbox_item_notification_0", ResourceIdsMain.notificationItemLayout);
        LAYOUT_TAGS.put("layout/gd_sdk_inbox_dialog_category_filter_0", ResourceIdsMain.buttonsRecyclerLayout);
        LAYOUT_TAGS.put("layout/gd_sdk_inbox_item_single_choice_0", ResourceIdsMain.gd_sdk_inbox_item_single_choice);
        LAYOUT_TAGS.put("layout/gd_sdk_inbox_fragment_message_detail_0", ResourceIdsMain.textToolbarLayout);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout this mapper does not know gives 0 and skips to the null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is an error, not a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must match the expected string exactly: a notification row view tagged
            // "layout/gd_sdk_inbox_fragment_inbox_0" throws an IllegalArgumentException naming the
            // layout and the tag it received.
            switch (localizedLayoutId) {
                case LAYOUT_INBOX:
                    if ("layout/gd_sdk_inbox_fragment_inbox_0".equals(tag)) return new RefreshableListBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for gd_sdk_inbox_fragment_inbox is invalid. Received: " + tag);
                case LAYOUT_NOTIFICATION_ITEM:
                    if ("layout/gd_sdk_inbox_item_notification_0".equals(tag)) return new NotificationItemBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for gd_sdk_inbox_item_notification is invalid. Received: " + tag);
                case LAYOUT_CATEGORY_FILTER:
                    if ("layout/gd_sdk_inbox_dialog_category_filter_0".equals(tag)) return new ButtonsRecyclerBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for gd_sdk_inbox_dialog_category_filter is invalid. Received: " + tag);
                case LAYOUT_SINGLE_CHOICE:
                    if ("layout/gd_sdk_inbox_item_single_choice_0".equals(tag)) return new RadioItemBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for gd_sdk_inbox_item_single_choice is invalid. Received: " + tag);
                case LAYOUT_MESSAGE_DETAIL:
                    if ("layout/gd_sdk_inbox_fragment_message_detail_0".equals(tag)) return new TextToolbarBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for gd_sdk_inbox_fragment_message_detail is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked, and even a tagged known layout yields null, so no
        // binding is built from several root views here.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unlisted tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 has a name, "_all"; any other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Three mappers: the data binding library's base adapters, then the common UI and theme
        // modules' mappers.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
        return result;
    }
}
