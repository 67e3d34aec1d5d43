/*
 * Finds the data binding class for each of this module's eight layouts and names its binding
 * variable ids. getDataBinder turns a layout resource id into a local code from 1 to 8 through
 * layoutIdCodes. It then checks the root view's tag against the exact tag string expected for that
 * layout and builds the matching binding class. getLayoutId works the other way, from tag to
 * resource id, through LayoutIdLookup. Ids this mapper does not know give null or 0. All lookup
 * tables are filled once in static initializers.
 */
package com.renmenia.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.settings.databinding.AmountInputBindingImpl;
import com.renmenia.settings.databinding.BorderlessRowBindingImpl;
import com.renmenia.settings.databinding.CardToolbarBinding;
import com.renmenia.settings.databinding.PasswordUpdateBindingImpl;
import com.renmenia.settings.databinding.RadioOptionsBindingImpl;
import com.renmenia.settings.databinding.SettingsFragmentBindingImpl;
import com.renmenia.settings.databinding.SettingsSwitchesBindingImpl;
import com.renmenia.settings.databinding.SwitchCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to local codes 1 to 8. SparseIntArray.get returns 0 for an unknown
     * id, and the callers treat 0 as a layout this module does not have.
     */
    public static final SparseIntArray layoutIdCodes = new SparseIntArray(8);

    static {
        // Each code here must match a case in getDataBinder, because the case number picks both
        // the expected tag and the binding class to build.
        layoutIdCodes.put(ResourceIdsMain.fragment_password_update, 1);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_item_auto_logout, 2);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_notification_detail_amount_input, 3);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_notification_setting, 4);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_notification_settings_dashboard, 5);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_privacy_management, 6);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_fragment_security, 7);
        layoutIdCodes.put(ResourceIdsMain.gd_sdk_settings_trusted_device_item, 8);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // These are the mappers of the modules this one builds on, and the data binding library
        // consults them as well. The capacity of 7 matches the seven entries added.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(7);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.basiclogin.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.commonui.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.core.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.theme.DataBinderMapperImpl());
        dependencies.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, the password update layout id looks up to 1, so case 1 expects the tag
        // layout/fragment_password_update_0 and returns a PasswordUpdateBindingImpl. A layout id
        // from another module looks up to 0 and goes straight to the null return.
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout id whose root has no tag is an error, not an unknown layout, so it
            // throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal this string exactly, including the _0 suffix. Any other
                    // tag reaches the throw below, and the message includes the tag that was
                    // received.
                    if ("layout/fragment_password_update_0".equals(tag)) {
                        return new PasswordUpdateBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_password_update is invalid. Received: ", tag));
                case 2:
                    if ("layout/gd_sdk_settings_fragment_item_auto_logout_0".equals(tag)) {
                        return new RadioOptionsBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_item_auto_logout is invalid. Received: ", tag));
                case 3:
                    if ("layout/gd_sdk_settings_fragment_notification_detail_amount_input_0".equals(tag)) {
                        return new AmountInputBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_notification_detail_amount_input is invalid. Received: ", tag));
                case 4:
                    if ("layout/gd_sdk_settings_fragment_notification_setting_0".equals(tag)) {
                        return new SettingsSwitchesBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_notification_setting is invalid. Received: ", tag));
                case 5:
                    if ("layout/gd_sdk_settings_fragment_notification_settings_dashboard_0".equals(tag)) {
                        // Cases 5 and 6 build classes without the Impl suffix, unlike the other
                        // six cases.
                        return new CardToolbarBinding(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_notification_settings_dashboard is invalid. Received: ", tag));
                case 6:
                    if ("layout/gd_sdk_settings_fragment_privacy_management_0".equals(tag)) {
                        return new SwitchCardBinding(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_privacy_management is invalid. Received: ", tag));
                case 7:
                    if ("layout/gd_sdk_settings_fragment_security_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_fragment_security is invalid. Received: ", tag));
                case 8:
                    if ("layout/gd_sdk_settings_trusted_device_item_0".equals(tag)) {
                        return new BorderlessRowBindingImpl(component, view);
                    }

                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_settings_trusted_device_item is invalid. Received: ", tag));
                // No case matches only if layoutIdCodes holds a code outside 1 to 8. Control then
                // falls through to the null return.
                default:
            }
        }

        // Null tells the caller that this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the value used here for no known layout.
        if (tag == null) {
            return 0;
        } else {
            // For example, layout/gd_sdk_settings_fragment_security_0 returns the security
            // layout's resource id, while a tag from another module is absent and gives 0. The
            // null check avoids unboxing a missing entry.
            Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload returns null in every case. It only checks that the first view has a tag
        // when the layout id belongs to this module, and a null or empty array returns null at
        // once.
        if (views != null && views.length != 0) {
            // Only the first view's tag is checked, and only for layout ids in layoutIdCodes.
            if (layoutIdCodes.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so unknown ids come back as null.
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal == null ? null : tmpVal;
    }

    public static final class BrIdLookup {
        /**
         * Binding variable ids 0 to 24 and their names, which are assigned in sorted name order.
         * The capacity of 25 matches the 25 entries, and convertBrIdToString reads from this
         * table.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(25);

        static {
            // Id 0, _all, is the data binding library's id for a change to every property at once.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "amount");
            brIdNames.put(2, "amountColor");
            brIdNames.put(3, "amountText");
            brIdNames.put(4, "confirmPassword");
            brIdNames.put(5, "descriptionText");
            brIdNames.put(6, "fragment");
            brIdNames.put(7, "iconColorFilter");
            brIdNames.put(8, "imageRes");
            brIdNames.put(9, "isContinueEnabled");
            brIdNames.put(10, "isFeeApplied");
            brIdNames.put(11, "isOnlyUpdate");
            brIdNames.put(12, "isShowVerifyCopy");
            brIdNames.put(13, "isTitleVisible");
            brIdNames.put(14, "is_locked");
            brIdNames.put(15, "item");
            brIdNames.put(16, "loginFragment");
            brIdNames.put(17, "loginViewModel");
            brIdNames.put(18, "params");
            brIdNames.put(19, "subtitle");
            brIdNames.put(20, "theme");
            brIdNames.put(21, "title");
            brIdNames.put(22, "transactionInfoAdapter");
            brIdNames.put(23, "updatePasswordFragment");
            brIdNames.put(24, "viewModel");
        }
    }

    public static final class LayoutIdLookup {
        /**
         * This is the reverse of layoutIdCodes keyed by tag. Each tag maps to the layout resource
         * id that getDataBinder checks that same tag for, so the two tables must stay in step.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(8);

        static {
            layoutIdsByTag.put("layout/fragment_password_update_0", ResourceIdsMain.fragment_password_update);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_item_auto_logout_0", ResourceIdsMain.gd_sdk_settings_fragment_item_auto_logout);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_notification_detail_amount_input_0", ResourceIdsMain.gd_sdk_settings_fragment_notification_detail_amount_input);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_notification_setting_0", ResourceIdsMain.gd_sdk_settings_fragment_notification_setting);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_notification_settings_dashboard_0", ResourceIdsMain.gd_sdk_settings_fragment_notification_settings_dashboard);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_privacy_management_0", ResourceIdsMain.gd_sdk_settings_fragment_privacy_management);
            layoutIdsByTag.put("layout/gd_sdk_settings_fragment_security_0", ResourceIdsMain.gd_sdk_settings_fragment_security);
            layoutIdsByTag.put("layout/gd_sdk_settings_trusted_device_item_0", ResourceIdsMain.gd_sdk_settings_trusted_device_item);
        }
    }
}
