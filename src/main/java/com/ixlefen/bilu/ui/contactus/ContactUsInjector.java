/*
 * Declares an empty interface that Hilt_ContactUsActivity.inject() casts the generated component
 * to.
 */
package com.ixlefen.bilu.ui.contactus;

public interface ContactUsInjector {
}
