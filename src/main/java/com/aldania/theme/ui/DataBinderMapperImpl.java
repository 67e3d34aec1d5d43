/*
 * Resolves the theme UI layouts to their binding classes. A layout resource id is first turned
 * into a small local id, and that id picks a switch case which checks the root view's tag and
 * builds the matching binding. getLayoutId runs the other way, from a tag string back to the
 * resource id, and convertBrIdToString turns numeric binding-variable ids into names. All lookup
 * tables are static and filled once in static initialisers, so every instance shares them.
 */
package com.aldania.theme.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import themebinding.ImageViewContainerBinding;
import themebinding.TabBarLayoutContainerBinding;
import themebinding.ThemeGlobalColorFragmentBinding;
import themebinding.ThemeGlobalColorItemBinding;
import themebinding.ThemeGlobalDimenFragmentBinding;
import themebinding.ThemeGlobalDimenItemBinding;
import themebinding.ThemeGlobalFontFragmentBinding;
import themebinding.ThemeGlobalFontItemBinding;
import themebinding.ThemeGlobalPropertyFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must stay
   * free to mean "not handled here". Each local id needs exactly one matching case in
   * getDataBinder.
   */
  private static final int LAYOUT_IMAGEVIEWCONTAINER = 1;

  private static final int LAYOUT_TABBARLAYOUTCONTAINER = 2;

  private static final int LAYOUT_THEMEGLOBALCOLORFRAGMENT = 3;

  private static final int LAYOUT_THEMEGLOBALCOLORITEM = 4;

  private static final int LAYOUT_THEMEGLOBALDIMENFRAGMENT = 5;

  private static final int LAYOUT_THEMEGLOBALDIMENITEM = 6;

  private static final int LAYOUT_THEMEGLOBALFONTFRAGMENT = 7;

  private static final int LAYOUT_THEMEGLOBALFONTITEM = 8;

  private static final int LAYOUT_THEMEGLOBALPROPERTYFRAGMENT = 9;

  /**
   * Resource layout id to local id; the capacity of 9 matches the puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // A layout needs four matching pieces: a LAYOUT_ constant, a put here, a switch case and a tag
    // entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_view_container, LAYOUT_IMAGEVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_bar_layout_container, LAYOUT_TABBARLAYOUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_color_fragment, LAYOUT_THEMEGLOBALCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_color_item, LAYOUT_THEMEGLOBALCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_dimen_fragment, LAYOUT_THEMEGLOBALDIMENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_dimen_item, LAYOUT_THEMEGLOBALDIMENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_font_fragment, LAYOUT_THEMEGLOBALFONTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_font_item, LAYOUT_THEMEGLOBALFONTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_global_property_fragment, LAYOUT_THEMEGLOBALPROPERTYFRAGMENT);
  }

  /**
   * Example: layoutId R.layout.theme_global_font_item looks up local id 8, so the tag must equal
   * "layout/theme_global_font_item_0" and a ThemeGlobalFontItemBinding is returned; any other tag
   * throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is absent, so the tag check is skipped and null is returned without
    // touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged root of a known layout fails with
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_IMAGEVIEWCONTAINER: {
          // Calling equals on the literal means a non-String tag, or one with any other suffix
          // than _0, fails the match and reaches the throw.
          if ("layout/image_view_container_0".equals(tag)) {
            return new ImageViewContainerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for image_view_container is invalid. Received: " + tag);
        }
        case  LAYOUT_TABBARLAYOUTCONTAINER: {
          if ("layout/tab_bar_layout_container_0".equals(tag)) {
            return new TabBarLayoutContainerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for tab_bar_layout_container is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALCOLORFRAGMENT: {
          if ("layout/theme_global_color_fragment_0".equals(tag)) {
            return new ThemeGlobalColorFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_color_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALCOLORITEM: {
          if ("layout/theme_global_color_item_0".equals(tag)) {
            return new ThemeGlobalColorItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALDIMENFRAGMENT: {
          if ("layout/theme_global_dimen_fragment_0".equals(tag)) {
            return new ThemeGlobalDimenFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_dimen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALDIMENITEM: {
          if ("layout/theme_global_dimen_item_0".equals(tag)) {
            return new ThemeGlobalDimenItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_dimen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALFONTFRAGMENT: {
          if ("layout/theme_global_font_fragment_0".equals(tag)) {
            return new ThemeGlobalFontFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_font_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALFONTITEM: {
          if ("layout/theme_global_font_item_0".equals(tag)) {
            return new ThemeGlobalFontItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_font_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEGLOBALPROPERTYFRAGMENT: {
          if ("layout/theme_global_property_fragment_0".equals(tag)) {
            return new ThemeGlobalPropertyFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_global_property_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only unlisted layout ids get here, since every case returns or throws.
    return null;
  }

  /**
   * Reverse of the dispatch: "layout/theme_global_color_item_0" gives
   * R.layout.theme_global_color_item. Null and unknown tags both give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. Only the first view's tag is checked, and only for listed layouts. Every
   * path that does not throw returns null, because there is no case here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Id 0 gives "_all". Any other id gives null, because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * New instances are created on each call, with base adapters first and then the theme library
   * mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys must stay identical to the literals tested in getDataBinder, or getLayoutId and
   * getDataBinder would disagree on which tags are valid.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/image_view_container_0", com.aldania.go2bank.R.layout.image_view_container);
      sKeys.put("layout/tab_bar_layout_container_0", com.aldania.go2bank.R.layout.tab_bar_layout_container);
      sKeys.put("layout/theme_global_color_fragment_0", com.aldania.go2bank.R.layout.theme_global_color_fragment);
      sKeys.put("layout/theme_global_color_item_0", com.aldania.go2bank.R.layout.theme_global_color_item);
      sKeys.put("layout/theme_global_dimen_fragment_0", com.aldania.go2bank.R.layout.theme_global_dimen_fragment);
      sKeys.put("layout/theme_global_dimen_item_0", com.aldania.go2bank.R.layout.theme_global_dimen_item);
      sKeys.put("layout/theme_global_font_fragment_0", com.aldania.go2bank.R.layout.theme_global_font_fragment);
      sKeys.put("layout/theme_global_font_item_0", com.aldania.go2bank.R.layout.theme_global_font_item);
      sKeys.put("layout/theme_global_property_fragment_0", com.aldania.go2bank.R.layout.theme_global_property_fragment);
    }
  }
}
