/*
 * Collects standalone extension helpers used across the app: pixel conversion and visibility
 * shortcuts for views, string checks for phone and password input, number and timestamp
 * formatting, clipboard, sharing, browser and toast helpers, a background video-frame grab, and
 * span setters for SpannableString. The helpers keep no shared state and read only their receiver
 * and arguments, plus system services, resources or the clock. Some build on others: points uses
 * formatWithCommas and formatDecimal, and copy uses toast. Each span setter returns the same
 * SpannableString, so calls can be chained.
 */
package com.ixlefen.bilu.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group

import com.ixlefen.bilu.R

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扩展方法
 *
 */

inline val Int.dp: Int
    get() = (Resources.getSystem().displayMetrics.density * this.toFloat()).toInt()


/**
 * Measures with unspecified specs so the view reports the size it wants with no parent limit, then
 * returns that measured width.
 */
inline fun View.measure() = this@measure.run {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    measuredWidth
}

/**
 * Sticky immersive flags hide the navigation and status bars, and an edge swipe shows them only
 * for a short time; the support action bar is hidden only when the activity is an
 * AppCompatActivity.
 */
fun Activity.fullScreen() {
    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
        .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        .or(View.SYSTEM_UI_FLAG_LOW_PROFILE)
        .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    if (this is AppCompatActivity) supportActionBar?.hide()
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Resolves each referenced id from the root view and gives every view the same listener; passing
 * null clears them.
 */
inline fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun Context.openBrowser(url: String) {
    val uri = Uri.parse(url)
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}

/**
 * Checks only that the length is exactly 11; the characters themselves are not inspected.
 */
inline fun String.isPhoneNumber() = this@isPhoneNumber.length == 11

inline fun String.passwordCheck() =
    this@passwordCheck.length >= 8 && containsLetterAndNumber()

/**
 * Two lookaheads require at least one digit and one ASCII letter anywhere. passwordCheck adds a
 * minimum length of 8, so "abcd1234" passes and "abcdefgh" fails.
 */
fun String.containsLetterAndNumber(): Boolean {
    val regex = "^(?=.*[0-9])(?=.*[a-zA-Z]).+$".toRegex()
    return matches(regex)
}

/**
 * The lookahead needs one character from the listed ranges somewhere, and matches() needs .+ to
 * cover the whole string, so an empty string gives false.
 */
fun String.containsSpecialChar(): Boolean {
    val regex = "(?=.*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]).+$".toRegex()

    return matches(regex)
}

/**
 * The receiver is epoch milliseconds; year, month and day are compared with the current time in
 * the default time zone.
 */
fun Long.isToday(): Boolean {
    val today = Calendar.getInstance()
    val date = Calendar.getInstance().apply { time = Date(this@isToday) }
    return today[Calendar.YEAR] == date[Calendar.YEAR] &&
            today[Calendar.MONTH] == date[Calendar.MONTH] &&
            today[Calendar.DAY_OF_MONTH] == date[Calendar.DAY_OF_MONTH]
}

/**
 * Converts seconds to "mm:ss" and drops whole hours. For 3725, 3725 % 3600 = 125 and 125 / 60 = 2,
 * while 3725 % 60 = 5, giving "02:05".
 */
inline val Int.time: String
    get() = String.format("%02d:%02d", this % 3600 / 60, this % 60)


inline val Int.minutes: String
    get() {
        // Integer division truncates, so 119 seconds gives "1".
        return (this / 60).toString()
    }


inline val Int.points: String
    get() {
        // Magnitudes up to 999,999 get grouping separators. Larger values are scaled to millions:
        // 1234567 becomes 1.234567, which formatDecimal turns into "1.235M".
        return if (this in 0..999999 || this in -999999..-1) {
            this.formatWithCommas()
        } else {
            "${(this / 1000000.00).formatDecimal}M"
        }
    }

inline val Int.formattedDate: String
    get() {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        // The receiver is epoch seconds. Multiplying by 1000L widens it to Long first, so the
        // millisecond value cannot overflow Int. The default locale and time zone apply.
        return sdf.format(Date(this * 1000L))
    }

inline val Int.formattedDateAndTime: String
    get() {
        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
        return sdf.format(Date(this * 1000L))
    }

inline fun Int.formatWithCommas(): String {
    return String.format(Locale.getDefault(), "%,d", this)
}

inline val Double.formatDecimal: String
    get() {
        // Keeps at most three fraction digits and drops trailing zeros, so 2.5 gives "2.5" and 3.0
        // gives "3".
        val decimalFormat = DecimalFormat("#.###")
        decimalFormat.isDecimalSeparatorAlwaysShown = false
        return decimalFormat.format(this)
    }

inline fun Context.copy(text: String) {
    // Stores the text as a plain-text clip labelled "bilu", then confirms with the custom toast
    // using R.string.bl141.
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText("bilu", text))
    toast(getString(R.string.bl141))
}

fun Context.shareUrl(url: String) {
    // The plain-text send intent is wrapped in a chooser, so the user picks a target app every
    // time.
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        type = "text/plain"
    }

    startActivity(Intent.createChooser(shareIntent, "Bilu"))
}

suspend fun Context.getVideoFrame(
    videoPath: String
): Bitmap? = withContext(Dispatchers.IO) {
    val metadataRetriever = MediaMetadataRetriever()
    var frame: Bitmap? = null
    try {
        metadataRetriever.setDataSource(videoPath, emptyMap())
        frame = metadataRetriever.getFrameAtTime()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        metadataRetriever.release()
    }
    return@withContext frame
}

fun Context.toast(message: String, gravity: Int = Gravity.CENTER) {
    // Replaces the toast's view with the inflated layout and writes the message into its TextView
    // with id message. Gravity defaults to center with zero offsets.
    val layout = View.inflate(this, R.layout.layout_toast, null)

    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.setGravity(gravity, 0, 0)
    toast.view = layout
    layout.findViewById<TextView>(R.id.message).text = message
    toast.show()
}

fun Context.toastSuccess(message: String, gravity: Int = Gravity.CENTER) {
    // Same as toast, but inflates the success layout, which also needs a TextView with id message.
    val layout = View.inflate(this, R.layout.layout_toast_success, null)

    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.setGravity(gravity, 0, 0)
    toast.view = layout
    layout.findViewById<TextView>(R.id.message).text = message
    toast.show()
}

fun SpannableString.setColorSpan(text: String, @ColorInt color: Int): SpannableString {
    // Only the first occurrence of text gets the span, and text that is not found leaves the
    // string unchanged. For "Read terms" and "terms", start is 5 and end is 10.
    val startIndex = toString().indexOf(text)
    if (startIndex >= 0) {
        val endIndex = startIndex + text.length
        this.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setUrlSpan(text: String, url: String): SpannableString {
    val startIndex = toString().indexOf(text)
    if (startIndex >= 0) {
        val endIndex = startIndex + text.length
        this.setSpan(
            URLSpan(url),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setSizeSpan(text: String, @FloatRange(from = 0.0) proportion: Float): SpannableString {
    val startIndex = toString().indexOf(text)
    if (startIndex >= 0) {
        val endIndex = startIndex + text.length
        this.setSpan(
            RelativeSizeSpan(proportion),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setUnderLineSpan(text: String): SpannableString {
    val startIndex = toString().indexOf(text)
    if (startIndex >= 0) {
        val endIndex = startIndex + text.length
        this.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * Covers the one character at index with the center-aligned drawable; a negative index changes
 * nothing.
 */
fun SpannableString.setImageSpan(index: Int, context: Context, @DrawableRes drawable: Int): SpannableString {
    if (index >= 0) {
        this.setSpan(
            ImageSpan(context, drawable, DynamicDrawableSpan.ALIGN_CENTER),
            index,
            index + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setSpan(text: String, span: Any): SpannableString {
    // Attaches the caller's span object with the same first-occurrence lookup as the typed setters
    // above.
    val startIndex = toString().indexOf(text)
    if (startIndex >= 0) {
        val endIndex = startIndex + text.length
        this.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
