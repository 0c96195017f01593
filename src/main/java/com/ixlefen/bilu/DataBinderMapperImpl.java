/*
 * Maps the activity_common_web_view layout to its binding. getDataBinder builds the binding only
 * when the root view's tag matches, and returns null for any other layout and for multi-root
 * views. getLayoutId and convertBrIdToString look up LayoutIdMap and BindingIdMap.
 */
package com.ixlefen.bilu;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlefen.bilu.databinding.ActivityCommonWebViewBindingImpl;

/**
 * The app's data-binding layouts (LayoutIdMap) and binding ids (BindingIdMap), as the
 * data-binding compiler would generate them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_common_web_view) {
            // A root view without this exact tag throws instead of being bound.
            if ("layout/activity_common_web_view_0".equals(tag)) {
                return new ActivityCommonWebViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_common_web_view is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0.
        Integer id = tag == null ? null : LayoutIdMap.layouts.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BindingIdMap.ids.get(localId);
    }
}
