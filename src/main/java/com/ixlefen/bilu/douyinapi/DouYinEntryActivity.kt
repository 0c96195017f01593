/*
 * An activity that adds nothing to AppCompatActivity's default behaviour.
 */
package com.ixlefen.bilu.douyinapi

import androidx.appcompat.app.AppCompatActivity

class DouYinEntryActivity : AppCompatActivity() {
}
