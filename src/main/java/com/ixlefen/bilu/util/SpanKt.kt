/*
 * Declares one top-level function, test, whose body is empty.
 */
package com.ixlefen.bilu.util

fun test() {}
