/*
 * Data binding mapper whose layout-tag and view-tag-flag tables are empty, so layout lookup yields
 * 0 and both getDataBinder overloads return null after an optional tag check. Binding-id names
 * come from BrIdMap, and the base adapters mapper is the one declared dependency.
 */
package com.welrelix.prompt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray viewTagFlags;

  public DataBinderMapperImpl() {
  }

  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so only id 0 resolves, to "_all".
    String tmpBrId = BrIdMap.brIds.get(localId);
    return tmpBrId;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizeId) {
    // SparseIntArray.get returns 0 for missing keys, so with the empty table this check never
    // throws. It only throws for ids whose flag is positive and whose view has no tag.
    if (this.viewTagFlags.get(localizeId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Absent tags map to 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int localizeId) {
    // Returning early on null or empty input keeps views[0] below from being read out of range.
    if (views == null || views.length == 0) {
      return null;
    }
    if (this.viewTagFlags.get(localizeId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  static {
    viewTagFlags = new SparseIntArray(0);
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIds;
    static {
      brIds = new SparseArray<String>(1);
      brIds.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
