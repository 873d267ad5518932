/*
 * Lets the data binding runtime build binding objects for this module's eight layouts. It turns an
 * R.layout id into a small local number, checks the root view's tag and creates the matching
 * BindingImpl. It can also turn tags back into layout ids and variable ids into names. Layouts it
 * does not know give null or 0. collectDependencies names the mappers of the libraries, which
 * handle the layouts this one does not. A new layout needs matching entries in
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup.
 */
package com.quararia.chaoda;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararia.chaoda.databinding.ActivityLoginBindingImpl;
import com.quararia.chaoda.databinding.CouponDetailFragmentBindingImpl;
import com.quararia.chaoda.databinding.CouponDialogFragmentBindingImpl;
import com.quararia.chaoda.databinding.FragmentDialogSignBindingImpl;
import com.quararia.chaoda.databinding.FragmentMemberDialogBindingImpl;
import com.quararia.chaoda.databinding.TabCarLifeFragmentBindingImpl;
import com.quararia.chaoda.databinding.TabIndexFragmentBindingImpl;
import com.quararia.chaoda.databinding.TabMineFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes and delegates other layouts to
 * the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean a layout that is not mapped here.
   */
  private static final int LAYOUT_COUPONDIALOGFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTDIALOGSIGN = 2;

  private static final int LAYOUT_FRAGMENTMEMBERDIALOG = 3;

  private static final int LAYOUT_TABCARLIFEFRAGMENT = 4;

  private static final int LAYOUT_TABINDEXFRAGMENT = 5;

  private static final int LAYOUT_TABMINEFRAGMENT = 6;

  private static final int LAYOUT_COUPONDETAILFRAGMENT = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  /**
   * Maps R.layout ids to the local numbers used by the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.coupon_dialog_fragment, LAYOUT_COUPONDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.fragment_dialog_sign, LAYOUT_FRAGMENTDIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.fragment_member_dialog, LAYOUT_FRAGMENTMEMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.tab_car_life_fragment, LAYOUT_TABCARLIFEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.tab_index_fragment, LAYOUT_TABINDEXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.tab_mine_fragment, LAYOUT_TABMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.coupon_detail_fragment, LAYOUT_COUPONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quararia.chaoda.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table gives 0, fails the > 0 test and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout without a tag is an error, not a miss, so it throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COUPONDIALOGFRAGMENT: {
          // The tag must match exactly. A view with the right layout id but another tag throws
          // IllegalArgumentException instead of getting a binding.
          if ("layout/coupon_dialog_fragment_0".equals(tag)) {
            return new CouponDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSIGN: {
          if ("layout/fragment_dialog_sign_0".equals(tag)) {
            return new FragmentDialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERDIALOG: {
          if ("layout/fragment_member_dialog_0".equals(tag)) {
            return new FragmentMemberDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TABCARLIFEFRAGMENT: {
          if ("layout/tab_car_life_fragment_0".equals(tag)) {
            return new TabCarLifeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_car_life_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TABINDEXFRAGMENT: {
          if ("layout/tab_index_fragment_0".equals(tag)) {
            return new TabIndexFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_index_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TABMINEFRAGMENT: {
          if ("layout/tab_mine_fragment_0".equals(tag)) {
            return new TabMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDETAILFRAGMENT: {
          if ("layout/coupon_detail_fragment_0".equals(tag)) {
            return new CouponDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not mapped here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the first view only.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the eight layouts has a case here, so a known layout with a tag still ends in
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same as an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, which means no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Unknown ids give null.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library mappers that are returned and used for layouts not mapped here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xh.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so the table is built only on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the switch: maps each expected tag to its R.layout id, for getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/coupon_dialog_fragment_0", com.quararia.chaoda.R.layout.coupon_dialog_fragment);
      sKeys.put("layout/fragment_dialog_sign_0", com.quararia.chaoda.R.layout.fragment_dialog_sign);
      sKeys.put("layout/fragment_member_dialog_0", com.quararia.chaoda.R.layout.fragment_member_dialog);
      sKeys.put("layout/tab_car_life_fragment_0", com.quararia.chaoda.R.layout.tab_car_life_fragment);
      sKeys.put("layout/tab_index_fragment_0", com.quararia.chaoda.R.layout.tab_index_fragment);
      sKeys.put("layout/tab_mine_fragment_0", com.quararia.chaoda.R.layout.tab_mine_fragment);
      sKeys.put("layout/coupon_detail_fragment_0", com.quararia.chaoda.R.layout.coupon_detail_fragment);
      sKeys.put("layout/activity_login_0", com.quararia.chaoda.R.layout.activity_login);
    }
  }
}
