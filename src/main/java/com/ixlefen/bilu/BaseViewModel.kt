package com.ixlefen.bilu

import android.app.Application

import androidx.lifecycle.AndroidViewModel

// 统一化ViewModel基类
abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
