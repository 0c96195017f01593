package com.ixlefen.bilu.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_common_web_view, as the data-binding compiler would generate it.
 */
public abstract class ActivityCommonWebViewBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebView webView;

    protected ActivityCommonWebViewBinding(Object bindingComponent, View root, int localFieldCount,
                                           ImageView ivBack, TextView tvTitle, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
