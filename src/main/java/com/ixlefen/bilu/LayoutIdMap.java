/*
 * Maps one layout tag string to the common web view layout resource id, filled once at class load.
 */
package com.ixlefen.bilu;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layouts;

    static {
        HashMap hashMap = new HashMap(1);
        layouts = hashMap;
        hashMap.put("layout/activity_common_web_view_0", R.layout.activity_common_web_view);
    }
}
