/*
 * Data-binding mapper for the verification module's five layouts. It turns a layout resource id
 * into a small code, checks the root view's tag against that layout's expected tag and builds the
 * matching binding class. LayoutIds gives the reverse lookup from tag string to layout id, BrIds
 * turns binding-variable ids into names, and collectDependencies supplies the further mappers to
 * consult.
 */
package com.renmenia.verification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.verification.databinding.AlertDialogLayoutBinding;
import com.renmenia.verification.databinding.IdVerificationBinding;
import com.renmenia.verification.databinding.IdvTakePictureBinding;
import com.renmenia.verification.databinding.InstructionFragmentBindingImpl;
import com.renmenia.verification.databinding.StartIdvForRegistrationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a code from 1 to 5. SparseIntArray returns 0 for an unknown
     * id, which getDataBinder treats as not belonging to this mapper.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(5);

    public static final class BrIds {
        /**
         * Maps binding-variable ids 0 to 25 to their names; any other id reads back as null.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(26);

        static {
            brIdNames.put(1, "IDVFragment");
            brIdNames.put(0, "_all");
            brIdNames.put(2, "amount");
            brIdNames.put(3, "amountColor");
            brIdNames.put(4, "amountText");
            brIdNames.put(5, "confirmPassword");
            brIdNames.put(6, "descriptionText");
            brIdNames.put(7, "fragment");
            brIdNames.put(8, "iconColorFilter");
            brIdNames.put(9, "idvInstructionsFragment");
            brIdNames.put(10, "idvTakePictureFragment");
            brIdNames.put(11, "imageRes");
            brIdNames.put(12, "isContinueEnabled");
            brIdNames.put(13, "isFeeApplied");
            brIdNames.put(14, "isOnlyUpdate");
            brIdNames.put(15, "isShowVerifyCopy");
            brIdNames.put(16, "isTitleVisible");
            brIdNames.put(17, "is_locked");
            brIdNames.put(18, "item");
            brIdNames.put(19, "params");
            brIdNames.put(20, "startIDVForRegistrationFragment");
            brIdNames.put(21, "subtitle");
            brIdNames.put(22, "theme");
            brIdNames.put(23, "title");
            brIdNames.put(24, "transactionInfoAdapter");
            brIdNames.put(25, "viewModel");
        }
    }

    public static final class LayoutIds {
        /**
         * Maps tag strings to layout ids. Each tag is the layout name after "layout/" with a "_0"
         * suffix.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(5);

        static {
            layoutIds.put("layout/gd_sdk_verification_fragment_id_verification_0", ResourceIdsMain.gd_sdk_verification_fragment_id_verification);
            layoutIds.put("layout/gd_sdk_verification_fragment_idv_take_picture_0", ResourceIdsMain.gd_sdk_verification_fragment_idv_take_picture);
            layoutIds.put("layout/gd_sdk_verification_fragment_instruction_0", ResourceIdsMain.gd_sdk_verification_fragment_instruction);
            layoutIds.put("layout/gd_sdk_verification_fragment_dalratix_instruction_0", ResourceIdsMain.gd_sdk_verification_fragment_dalratix_instruction);
            layoutIds.put("layout/gd_sdk_verification_fragment_start_idv_for_registration_0", ResourceIdsMain.gd_sdk_verification_fragment_start_idv_for_registration);
        }
    }

    static {
        layoutCodes.put(ResourceIdsMain.gd_sdk_verification_fragment_id_verification, 1);
        layoutCodes.put(ResourceIdsMain.gd_sdk_verification_fragment_idv_take_picture, 2);
        layoutCodes.put(ResourceIdsMain.gd_sdk_verification_fragment_instruction, 3);
        layoutCodes.put(ResourceIdsMain.gd_sdk_verification_fragment_dalratix_instruction, 4);
        layoutCodes.put(ResourceIdsMain.gd_sdk_verification_fragment_start_idv_for_registration, 5);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The 5 is only an initial capacity; the list holds whatever
        // DataBinderMapperRegistry.addMappers puts into it.
        ArrayList arrayList = new ArrayList(5);
        DataBinderMapperRegistry.addMappers(arrayList);
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A code of zero or less means the layout is not one of these five, so null is returned
        // and the id is left to other mappers.
        int layoutCode = layoutCodes.get(layoutId);
        if (layoutCode <= 0) {
            return null;
        }
        // For a known layout, a root view without a tag throws rather than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each code accepts only its own tag. For example, code 1 with the take-picture tag throws
        // IllegalArgumentException naming the received tag. Code 4 builds AlertDialogLayoutBinding
        // for the layout it maps.
        if (layoutCode == 1) {
            if ("layout/gd_sdk_verification_fragment_id_verification_0".equals(tag)) {
                return new IdVerificationBinding(dataBindingComponent, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_verification_fragment_id_verification is invalid. Received: ", tag));
        } else if (layoutCode == 2) {
            if ("layout/gd_sdk_verification_fragment_idv_take_picture_0".equals(tag)) {
                return new IdvTakePictureBinding(dataBindingComponent, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_verification_fragment_idv_take_picture is invalid. Received: ", tag));
        } else if (layoutCode == 3) {
            if ("layout/gd_sdk_verification_fragment_instruction_0".equals(tag)) {
                return new InstructionFragmentBindingImpl(dataBindingComponent, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_verification_fragment_instruction is invalid. Received: ", tag));
        } else if (layoutCode == 4) {
            if ("layout/gd_sdk_verification_fragment_dalratix_instruction_0".equals(tag)) {
                return new AlertDialogLayoutBinding(dataBindingComponent, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_verification_fragment_dalratix_instruction is invalid. Received: ", tag));
        } else if (layoutCode != 5) {
            return null;
        } else {
            if ("layout/gd_sdk_verification_fragment_start_idv_for_registration_0".equals(tag)) {
                return new StartIdvForRegistrationBindingImpl(dataBindingComponent, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_verification_fragment_start_idv_for_registration is invalid. Received: ", tag));
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null or unregistered tag gives 0, the same value getDataBinder's lookup treats as
        // unknown.
        if (tag == null || (layoutId = LayoutIds.layoutIds.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for null or empty input, an
        // unknown layout or a tagged first view, and throws only when a known layout's first view
        // has no tag.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // An unknown id returns null from the SparseArray.
        return BrIds.brIdNames.get(localId);
    }
}
