package com.ixlefen.bilu.model

///////////////////////////// auth 模块 ////////////////////////////////


// 密码登陆
const val AUTH_TYPE_PASSWORD = 1
// 验证码登陆
const val AUTH_TYPE_CODE = 2


// 邮箱登陆验证码
const val SEND_EMAIL_CODE_LOGIN = 1
// 邮箱注册验证码
const val SEND_EMAIL_CODE_REGISTER = 0
// 更改绑定邮箱
const val SEND_EMAIL_CODE_CHANGE_EMAIL = 2
// 忘记密码
const val SEND_EMAIL_CODE_FORGET_PASSWORD = 3
// 修改密码
const val SEND_EMAIL_CODE_CHANGE_PASSWORD = 4

// 邮箱验证码
const val REGISTER_TYPE_EMAIL_CODE = 1
// 手机验证码
const val REGISTER_TYPE_PHONE_CODE = 2

// 使用邮箱找回密码
const val RESET_PASSWORD_EMAIL = 1
// 使用手机号找回密码
const val RESET_PASSWORD_PHONE = 2

/**
 * These values are their own set: 1 and 2 mean other things among the send-code values above, so
 * they must not be mixed.
 */
const val VERIFY_CODE_REGISTER = 1
const val VERIFY_CODE_CHANGE_PASSWORD = 2
