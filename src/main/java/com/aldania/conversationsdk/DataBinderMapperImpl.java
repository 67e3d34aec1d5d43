/*
 * Turns an inflated layout into its binding object. A layout resource id is first translated
 * through layoutIds into a local constant from 1 to 17. The root view's tag is then checked
 * against the expected "layout/<name>_0" string, and the binding class for that case is
 * constructed. getLayoutId runs the other way, from that tag string back to the resource id, and
 * convertBrIdToString maps binding ids to names. collectDependencies lists two further mappers for
 * the data binding runtime to use alongside this one.
 */
package com.aldania.conversationsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.MessageInputBindingImpl;
import app.databinding.InputLimitBinding;
import app.databinding.ChatInputBinding;
import app.databinding.ThemedCardBinding;
import app.databinding.BottomChatEditBinding;
import app.databinding.ChatListBinding;
import app.databinding.CustomButtonBinding;
import app.databinding.ChatItemsBinding;
import app.databinding.ProgressLoadingBinding;
import app.databinding.TextBinding;
import app.databinding.MessageBackgroundBindingImpl;
import app.databinding.IncomingImageMessageBindingImpl;
import app.databinding.IncomingTextMessageBindingImpl;
import app.databinding.OutcomingImageMessageBindingImpl;
import app.databinding.ConversationFailureBinding;
import app.databinding.ConversationBubbleImageBinding;
import app.databinding.ConversationFloatingBackgroundBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are local switch keys, not resource ids. They start at 1 because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder treats 0 as an unknown layout.
     */
    public static final int LAYOUT_ACTIVITYMESSAGES = 1;
    public static final int LAYOUT_ALERTDIALOGLAYOUT = 2;
    public static final int LAYOUT_CONVERSATIONITEMDATEHEADER = 3;
    public static final int LAYOUT_CONVERSATIONITEMINCOMINGIMAGEMESSAGE = 4;
    public static final int LAYOUT_CONVERSATIONITEMINCOMINGTEXTMESSAGE = 5;
    public static final int LAYOUT_CONVERSATIONITEMOUTCOMINGIMAGEMESSAGE = 6;
    public static final int LAYOUT_CONVERSATIONITEMOUTCOMINGTEXTMESSAGE = 7;
    public static final int LAYOUT_CONVERSATIONITEMTYPINGMESSAGE = 8;
    public static final int LAYOUT_CONVERSATIONMINIMIZEFLOATINGVIEW = 9;
    public static final int LAYOUT_CONVERSATIONVIEWMESSAGEINPUT = 10;
    public static final int LAYOUT_DIALOGATTACHMENTLAYOUT = 11;
    public static final int LAYOUT_DIALOGBOTTOMCHAT = 12;
    public static final int LAYOUT_DIALOGBOTTOMCHATCHANNELS = 13;
    public static final int LAYOUT_EDITLABELINPUTVIEW = 14;
    public static final int LAYOUT_LAYOUTBOTTOMDIALOGWITHLOADING = 15;
    public static final int LAYOUT_LAYOUTCONVERSATIONVIEWLOADINGPROGRESS = 16;
    public static final int LAYOUT_LAYOUTCUSTOMOVERLAY = 17;
    /**
     * Maps a layout resource id to one of the constants above; it is filled by the static block at
     * the end of the class, which runs when the class loads and so before any method can read it.
     */
    public static final SparseIntArray layoutIds;

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0 here, so the switch is skipped entirely and the method
        // returns null rather than throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Data binding marks the root of a bound layout with a tag. A known layout whose root
            // has no tag is treated as an error here, not as an unknown layout.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Worked example: R.layout.dialog_bottom_chat maps to 12, so the view's tag must equal
            // "layout/dialog_bottom_chat_0" and a BottomChatEditBinding is returned. Any other tag
            // throws IllegalArgumentException, which includes the received tag in its message.
            switch (localizedLayoutId) {
                // Every case follows the same steps: compare the exact tag string, throw if it
                // differs, and otherwise construct the binding from the component and the root
                // view.
                case LAYOUT_ACTIVITYMESSAGES:
                    if (!"layout/activity_messages_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_messages is invalid. Received: " + tag);
                    }
                    return new ChatInputBinding(dataBindingComponent, view);
                case LAYOUT_ALERTDIALOGLAYOUT:
                    if (!"layout/alert_dialog_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for alert_dialog_layout is invalid. Received: " + tag);
                    }
                    return new CustomButtonBinding(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMDATEHEADER:
                    if (!"layout/conversation_item_date_header_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_date_header is invalid. Received: " + tag);
                    }
                    return new TextBinding(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMINCOMINGIMAGEMESSAGE:
                    if (!"layout/conversation_item_incoming_image_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_incoming_image_message is invalid. Received: " + tag);
                    }
                    return new IncomingImageMessageBindingImpl(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMINCOMINGTEXTMESSAGE:
                    if (!"layout/conversation_item_incoming_text_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_incoming_text_message is invalid. Received: " + tag);
                    }
                    return new IncomingTextMessageBindingImpl(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMOUTCOMINGIMAGEMESSAGE:
                    if (!"layout/conversation_item_outcoming_image_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_outcoming_image_message is invalid. Received: " + tag);
                    }
                    return new OutcomingImageMessageBindingImpl(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMOUTCOMINGTEXTMESSAGE:
                    if (!"layout/conversation_item_outcoming_text_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_outcoming_text_message is invalid. Received: " + tag);
                    }
                    return new ConversationFailureBinding(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONITEMTYPINGMESSAGE:
                    if (!"layout/conversation_item_typing_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_item_typing_message is invalid. Received: " + tag);
                    }
                    return new ConversationBubbleImageBinding(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONMINIMIZEFLOATINGVIEW:
                    if (!"layout/conversation_minimize_floating_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_minimize_floating_view is invalid. Received: " + tag);
                    }
                    return new ConversationFloatingBackgroundBinding(dataBindingComponent, view);
                case LAYOUT_CONVERSATIONVIEWMESSAGEINPUT:
                    if (!"layout/conversation_view_message_input_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for conversation_view_message_input is invalid. Received: " + tag);
                    }
                    return new MessageInputBindingImpl(dataBindingComponent, view);
                case LAYOUT_DIALOGATTACHMENTLAYOUT:
                    if (!"layout/dialog_attachment_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_attachment_layout is invalid. Received: " + tag);
                    }
                    return new ThemedCardBinding(dataBindingComponent, view);
                case LAYOUT_DIALOGBOTTOMCHAT:
                    if (!"layout/dialog_bottom_chat_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_bottom_chat is invalid. Received: " + tag);
                    }
                    return new BottomChatEditBinding(dataBindingComponent, view);
                case LAYOUT_DIALOGBOTTOMCHATCHANNELS:
                    if (!"layout/dialog_bottom_chat_channels_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_bottom_chat_channels is invalid. Received: " + tag);
                    }
                    return new ChatItemsBinding(dataBindingComponent, view);
                case LAYOUT_EDITLABELINPUTVIEW:
                    if (!"layout/edit_label_input_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for edit_label_input_view is invalid. Received: " + tag);
                    }
                    return new InputLimitBinding(dataBindingComponent, view);
                case LAYOUT_LAYOUTBOTTOMDIALOGWITHLOADING:
                    if (!"layout/layout_bottom_dialog_with_loading_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_bottom_dialog_with_loading is invalid. Received: " + tag);
                    }
                    return new ChatListBinding(dataBindingComponent, view);
                case LAYOUT_LAYOUTCONVERSATIONVIEWLOADINGPROGRESS:
                    if (!"layout/layout_conversation_view_loading_progress_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_conversation_view_loading_progress is invalid. Received: " + tag);
                    }
                    return new ProgressLoadingBinding(dataBindingComponent, view);
                case LAYOUT_LAYOUTCUSTOMOVERLAY:
                    if (!"layout/layout_custom_overlay_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_custom_overlay is invalid. Received: " + tag);
                    }
                    return new MessageBackgroundBindingImpl(dataBindingComponent, view);
                // Every value put into layoutIds has its own case, so this branch is reached only
                // if a table entry is added without a matching case; the method then returns null.
                default:
                    break;
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Multi-root layouts never get a binding from this method. It returns null for a null or
        // empty array, for an unknown layout, or when the first view has a tag. It throws only
        // when the layout is known and views[0] carries no tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag and an unknown tag both return 0. A hit returns the resource id: for example,
        // "layout/dialog_bottom_chat_0" gives R.layout.dialog_bottom_chat, which is the same key
        // getDataBinder looks up in layoutIds.
        if (tag == null || (layoutId = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id missing from brIdNames, so only ids 0 and 1
        // produce a name here.
        return BrIdLookup.brIdNames.get(brId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added. Both mappers are newly constructed on every
        // call rather than cached.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.aldania.conversationsdk.chatuikit.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Holds the name table read by convertBrIdToString. As a nested class it is initialised only
     * on first access, so the table is not built until a name is first requested.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(2);
            brIdNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "theme");
        }
    }

    /**
     * Reverse of layoutIds, keyed by the root tag string. It is loaded, and its 17 entries built,
     * only the first time getLayoutId reads it.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            // Initial capacity 17 equals the number of entries. Every key follows "layout/" +
            // layout name + "_0", the same string getDataBinder compares against for that layout.
            HashMap<String, Integer> hashMap = new HashMap<>(17);
            layoutIdsByTag = hashMap;
            hashMap.put("layout/activity_messages_0", Integer.valueOf(R.layout.activity_messages));
            hashMap.put("layout/alert_dialog_layout_0", Integer.valueOf(R.layout.alert_dialog_layout));
            hashMap.put("layout/conversation_item_date_header_0", Integer.valueOf(R.layout.conversation_item_date_header));
            hashMap.put("layout/conversation_item_incoming_image_message_0", Integer.valueOf(R.layout.conversation_item_incoming_image_message));
            hashMap.put("layout/conversation_item_incoming_text_message_0", Integer.valueOf(R.layout.conversation_item_incoming_text_message));
            hashMap.put("layout/conversation_item_outcoming_image_message_0", Integer.valueOf(R.layout.conversation_item_outcoming_image_message));
            hashMap.put("layout/conversation_item_outcoming_text_message_0", Integer.valueOf(R.layout.conversation_item_outcoming_text_message));
            hashMap.put("layout/conversation_item_typing_message_0", Integer.valueOf(R.layout.conversation_item_typing_message));
            hashMap.put("layout/conversation_minimize_floating_view_0", Integer.valueOf(R.layout.conversation_minimize_floating_view));
            hashMap.put("layout/conversation_view_message_input_0", Integer.valueOf(R.layout.conversation_view_message_input));
            hashMap.put("layout/dialog_attachment_layout_0", Integer.valueOf(R.layout.dialog_attachment_layout));
            hashMap.put("layout/dialog_bottom_chat_0", Integer.valueOf(R.layout.dialog_bottom_chat));
            hashMap.put("layout/dialog_bottom_chat_channels_0", Integer.valueOf(R.layout.dialog_bottom_chat_channels));
            hashMap.put("layout/edit_label_input_view_0", Integer.valueOf(R.layout.edit_label_input_view));
            hashMap.put("layout/layout_bottom_dialog_with_loading_0", Integer.valueOf(R.layout.layout_bottom_dialog_with_loading));
            hashMap.put("layout/layout_conversation_view_loading_progress_0", Integer.valueOf(R.layout.layout_conversation_view_loading_progress));
            hashMap.put("layout/layout_custom_overlay_0", Integer.valueOf(R.layout.layout_custom_overlay));
        }
    }

    static {
        // Each layout resource id is paired with the constant whose case in getDataBinder builds
        // its binding. A new layout needs an entry here, a case in the switch and a tag entry in
        // LayoutIdLookup.
        SparseIntArray sparseIntArray = new SparseIntArray(17);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_messages, 1);
        sparseIntArray.put(R.layout.alert_dialog_layout, 2);
        sparseIntArray.put(R.layout.conversation_item_date_header, 3);
        sparseIntArray.put(R.layout.conversation_item_incoming_image_message, 4);
        sparseIntArray.put(R.layout.conversation_item_incoming_text_message, 5);
        sparseIntArray.put(R.layout.conversation_item_outcoming_image_message, 6);
        sparseIntArray.put(R.layout.conversation_item_outcoming_text_message, 7);
        sparseIntArray.put(R.layout.conversation_item_typing_message, 8);
        sparseIntArray.put(R.layout.conversation_minimize_floating_view, 9);
        sparseIntArray.put(R.layout.conversation_view_message_input, 10);
        sparseIntArray.put(R.layout.dialog_attachment_layout, 11);
        sparseIntArray.put(R.layout.dialog_bottom_chat, 12);
        sparseIntArray.put(R.layout.dialog_bottom_chat_channels, 13);
        sparseIntArray.put(R.layout.edit_label_input_view, 14);
        sparseIntArray.put(R.layout.layout_bottom_dialog_with_loading, 15);
        sparseIntArray.put(R.layout.layout_conversation_view_loading_progress, 16);
        sparseIntArray.put(R.layout.layout_custom_overlay, 17);
    }
}
