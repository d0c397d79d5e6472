/*
 * Maps data-binding layout ids, tags and BR ids for this package, and hands the actual binding
 * work to the base-adapters mapper returned by collectDependencies. Its own lookup tables register
 * no layouts. As a result, both getDataBinder overloads return null, getLayoutId returns 0 for
 * every tag, and only BR id 0 resolves, to "_all".
 */
package com.oplus.vdc;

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
    /**
     * Lists the layout ids whose root view must carry a tag. The table is empty, so get() returns
     * the default 0 for every id and the tag checks below never throw.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(tagRequiredLayouts.get(layoutId)> 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Only the first root view is checked; a null or empty array skips the check.
        if(view != null && view.length != 0 && tagRequiredLayouts.get(layoutId)> 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for absent keys, so any id other than 0 yields null.
        String localVal = InnerBrLookup.sKeys.get(localId);
        return localVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
