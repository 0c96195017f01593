/*
 * Base activity that locks its subclasses to portrait when onCreate runs. A subclass that
 * overrides onCreate must call super for the lock to apply.
 */
package com.ixlefen.bilu

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity:AppCompatActivity () {


    /**
     * Locks the screen to portrait orientation.
     * @param savedInstanceState 从堆栈恢复时不为空。
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
