/*
 * Declares the SignUpViewModel class, which has no members, constructor parameters or supertype.
 */
package com.ixlefen.bilu.viewmodel

class SignUpViewModel
