/*
 * Maps five of this module's layouts to their generated binding classes, in both directions.
 * getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names that same layout before
 * building the binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns binding-variable ids back into names. collectDependencies hands back
 * two other modules' mappers alongside this one.
 */
package com.selnoria.appointment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnoria.appointment.databinding.ActivityAppointBindingImpl;
import com.selnoria.appointment.databinding.ActivityAppointRecordBindingImpl;
import com.selnoria.appointment.databinding.AppFragmentBindingImpl;
import com.selnoria.appointment.databinding.AppointStep1FragmentBindingImpl;
import com.selnoria.appointment.databinding.AppointStep3FragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 so that 0 can stand for a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYAPPOINT = 1;

  private static final int LAYOUT_ACTIVITYAPPOINTRECORD = 2;

  private static final int LAYOUT_APPFRAGMENT = 3;

  private static final int LAYOUT_APPOINTSTEP1FRAGMENT = 4;

  private static final int LAYOUT_APPOINTSTEP3FRAGMENT = 5;

  /**
   * Keyed by resource id, with one entry per local constant; the capacity of 5 matches the five
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnoria.appointment.R.layout.activity_appoint, LAYOUT_ACTIVITYAPPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnoria.appointment.R.layout.activity_appoint_record, LAYOUT_ACTIVITYAPPOINTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnoria.appointment.R.layout.app_fragment, LAYOUT_APPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnoria.appointment.R.layout.appoint_step1_fragment, LAYOUT_APPOINTSTEP1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnoria.appointment.R.layout.appoint_step3_fragment, LAYOUT_APPOINTSTEP3FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key, so a layout id from another module skips the
    // switch and reaches return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag written into each layout's root is the only way to confirm which layout the view
      // was inflated from, so an untagged view is an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPOINT: {
          // Example: the activity_appoint resource id maps to local 1, and the view's tag must
          // then equal exactly "layout/activity_appoint_0". Any other tag throws
          // IllegalArgumentException instead of binding the wrong layout.
          if ("layout/activity_appoint_0".equals(tag)) {
            return new ActivityAppointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appoint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTRECORD: {
          if ("layout/activity_appoint_record_0".equals(tag)) {
            return new ActivityAppointRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appoint_record is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFRAGMENT: {
          if ("layout/app_fragment_0".equals(tag)) {
            return new AppFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTSTEP1FRAGMENT: {
          if ("layout/appoint_step1_fragment_0".equals(tag)) {
            return new AppointStep1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appoint_step1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTSTEP3FRAGMENT: {
          if ("layout/appoint_step3_fragment_0".equals(tag)) {
            return new AppointStep3FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appoint_step3_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before views[0] is indexed, so a null or empty array gives null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For multi-root layouts only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag; 0 means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for an unknown tag, and that is checked before unboxing to avoid a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xh.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * These tables live in nested holder classes, so the JVM fills each one only the first time its
   * sKeys is touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The keys must match the tag strings checked in getDataBinder, or getLayoutId and getDataBinder
   * will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_appoint_0", com.selnoria.appointment.R.layout.activity_appoint);
      sKeys.put("layout/activity_appoint_record_0", com.selnoria.appointment.R.layout.activity_appoint_record);
      sKeys.put("layout/app_fragment_0", com.selnoria.appointment.R.layout.app_fragment);
      sKeys.put("layout/appoint_step1_fragment_0", com.selnoria.appointment.R.layout.appoint_step1_fragment);
      sKeys.put("layout/appoint_step3_fragment_0", com.selnoria.appointment.R.layout.appoint_step3_fragment);
    }
  }
}
