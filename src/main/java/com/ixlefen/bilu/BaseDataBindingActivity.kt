/*
 * In onCreate, sets layoutId as the content view through data binding. binding stays unset until
 * then, and this activity becomes its lifecycle owner.
 */
package com.ixlefen.bilu

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * databinding封装
 */
abstract class BaseDataBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
    }
}
