/*
 * Holds one static sparse array, created at class load, that maps binding id 0 to "_all".
 */
package com.ixlefen.bilu;

import android.util.SparseArray;

public abstract class BindingIdMap {
    public static final SparseArray<String> ids;

    static {
        SparseArray sparseArray = new SparseArray(1);
        ids = sparseArray;
        sparseArray.put(0, "_all");
    }
}
