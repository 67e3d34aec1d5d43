/*
 * Picks the binding class to build for an inflated layout of this module. A layout resource id is
 * first turned into a local case number 1–6 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * must then equal the expected "layout/<name>_0" string before the matching binding is
 * constructed. LayoutIdLookup maps in the other direction, from tag string to resource id, and
 * BrIdLookup turns numeric variable ids into names. When a layout is added or removed, both layout
 * tables and the switch in getDataBinder must be changed together.
 */
package com.renmenia.documentcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.documentcenter.databinding.ButtonFooterBinding;
import com.renmenia.documentcenter.databinding.DocumentCardBindingImpl;
import com.renmenia.documentcenter.databinding.FragmentDocumentCenterBindingImpl;
import com.renmenia.documentcenter.databinding.FragmentStatementViewerBindingImpl;
import com.renmenia.documentcenter.databinding.FragmentStatementsBindingImpl;
import com.renmenia.documentcenter.databinding.TermHeaderBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to the local case number used by the switches below. Case numbers
   * start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean "not our
   * layout".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Each resource id here needs a matching case in getDataBinder and a matching tag key in
    // LayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_document_center_fragment_document_center, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_document_center_fragment_statement_viewer, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_document_center_fragment_statements, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_document_center_item_document_center, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_document_center_item_statement, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_document_center_view_server_error, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from outside this module yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged view throws even for a known layout.
      // An unknown layout never reaches this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag has to match exactly. For example, with layoutId set to the statement viewer
          // layout and tag "layout/gd_sdk_document_center_fragment_statement_viewer_0", case 2 is
          // taken and a FragmentStatementViewerBindingImpl is built. Any other tag throws
          // IllegalArgumentException with the received tag in the message.
          if("layout/gd_sdk_document_center_fragment_document_center_0".equals(tag)) {
            return new FragmentDocumentCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_fragment_document_center is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/gd_sdk_document_center_fragment_statement_viewer_0".equals(tag)) {
            return new FragmentStatementViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_fragment_statement_viewer is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/gd_sdk_document_center_fragment_statements_0".equals(tag)) {
            return new FragmentStatementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_fragment_statements is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/gd_sdk_document_center_item_document_center_0".equals(tag)) {
            return new DocumentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_item_document_center is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/gd_sdk_document_center_item_statement_0".equals(tag)) {
            return new TermHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_item_statement is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/gd_sdk_document_center_view_server_error_0".equals(tag)) {
            return new ButtonFooterBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_document_center_view_server_error is invalid. Received: ", tag));
        }
      }
    }
    // Returned for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so any call that gets past the tag check also returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Uses the string-keyed table in LayoutIdLookup, not the SparseIntArray above. It returns the
    // real resource id, not a case number.
    Integer tmpVal = LayoutIdLookup.INTERNAL_LAYOUT_ID_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 22 are filled in BrIdLookup, e.g. 16 gives "item". Any other id gets null from
    // SparseArray.get.
    String tmpVal = BrIdLookup.INTERNAL_ID_LOOKUP.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 is only a sizing hint. The contents come entirely from
    // DataBinderMapperRegistry.addMappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  public static final class BrIdLookup {
    /**
     * The keys form a dense run from 0 to 22, which matches the initial capacity of 23.
     */
    public static final SparseArray<String> INTERNAL_ID_LOOKUP = new SparseArray<String>(23);

    static {
      INTERNAL_ID_LOOKUP.put(0, "_all");
      INTERNAL_ID_LOOKUP.put(1, "amount");
      INTERNAL_ID_LOOKUP.put(2, "amountColor");
      INTERNAL_ID_LOOKUP.put(3, "amountText");
      INTERNAL_ID_LOOKUP.put(4, "confirmPassword");
      INTERNAL_ID_LOOKUP.put(5, "descriptionText");
      INTERNAL_ID_LOOKUP.put(6, "fragment");
      INTERNAL_ID_LOOKUP.put(7, "groupTitle");
      INTERNAL_ID_LOOKUP.put(8, "iconColorFilter");
      INTERNAL_ID_LOOKUP.put(9, "imageRes");
      INTERNAL_ID_LOOKUP.put(10, "isContinueEnabled");
      INTERNAL_ID_LOOKUP.put(11, "isFeeApplied");
      INTERNAL_ID_LOOKUP.put(12, "isOnlyUpdate");
      INTERNAL_ID_LOOKUP.put(13, "isShowVerifyCopy");
      INTERNAL_ID_LOOKUP.put(14, "isTitleVisible");
      INTERNAL_ID_LOOKUP.put(15, "is_locked");
      INTERNAL_ID_LOOKUP.put(16, "item");
      INTERNAL_ID_LOOKUP.put(17, "params");
      INTERNAL_ID_LOOKUP.put(18, "subtitle");
      INTERNAL_ID_LOOKUP.put(19, "theme");
      INTERNAL_ID_LOOKUP.put(20, "title");
      INTERNAL_ID_LOOKUP.put(21, "transactionInfoAdapter");
      INTERNAL_ID_LOOKUP.put(22, "viewModel");
    }
  }

  public static final class LayoutIdLookup {
    /**
     * The inverse of the outer INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that
     * getDataBinder compares against. A key that differs from the switch's string would make
     * getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> INTERNAL_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(6);

    static {
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_fragment_document_center_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_document_center_fragment_document_center);
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_fragment_statement_viewer_0", ResourceIdsMain.gd_sdk_document_center_fragment_statement_viewer);
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_fragment_statements_0", ResourceIdsMain.gd_sdk_document_center_fragment_statements);
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_item_document_center_0", ResourceIdsMain.gd_sdk_document_center_item_document_center);
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_item_statement_0", ResourceIdsMain.gd_sdk_document_center_item_statement);
      INTERNAL_LAYOUT_ID_LOOKUP.put("layout/gd_sdk_document_center_view_server_error_0", ResourceIdsMain.gd_sdk_document_center_view_server_error);
    }
  }
}
