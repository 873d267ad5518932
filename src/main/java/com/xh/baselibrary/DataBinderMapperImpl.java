/*
 * Resolves the binding class for the library's two toolbar layouts within the data-binding mapper
 * chain. A layout resource id is first turned into a small local code, and the root view's tag
 * must then match the expected layout tag before the matching binding is built. Reverse lookups
 * turn a tag back into a layout id and a variable id into its name. collectDependencies passes any
 * other layout on to the base adapters mapper.
 */
package com.xh.baselibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xh.baselibrary.databinding.Toolbar1BindingImpl;
import com.xh.baselibrary.databinding.Toolbar2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which the
   * lookups treat as not handled here.
   */
  private static final int LAYOUT_TOOLBAR1 = 1;

  private static final int LAYOUT_TOOLBAR2 = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar1, LAYOUT_TOOLBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar2, LAYOUT_TOOLBAR2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout not registered above yields 0, so the method returns null and leaves it to other
    // mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLBAR1: {
          // The tag is compared as a whole string, so a toolbar1 view tagged for toolbar2 throws
          // instead of binding.
          if ("layout/toolbar1_0".equals(tag)) {
            return new Toolbar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar1 is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR2: {
          if ("layout/toolbar2_0".equals(tag)) {
            return new Toolbar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Both layouts are bound only from a single root view, so after the tag check this returns
    // null even for them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for an unknown tag as well as for null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, and SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each map sits in a nested holder class, so it is built only when first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/toolbar1_0", com.xh.baselibrary.R.layout.toolbar1);
      sKeys.put("layout/toolbar2_0", com.xh.baselibrary.R.layout.toolbar2);
    }
  }
}
