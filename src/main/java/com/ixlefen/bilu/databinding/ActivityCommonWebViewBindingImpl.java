package com.ixlefen.bilu.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixlefen.bilu.R;

/**
 * The layout binds no variables, so there is nothing to execute: the views are found once.
 */
public class ActivityCommonWebViewBindingImpl extends ActivityCommonWebViewBinding {
    public ActivityCommonWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.iv_back),
                (TextView) root.findViewById(R.id.tv_title),
                (WebView) root.findViewById(R.id.web_view));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
