/*
 * Two data-binding adapters. One loads an image from a URL into an ImageView through Coil's shared
 * image loader, with an optional placeholder, error drawable and rounded corners. The other fills
 * a TextView with a plural string resource.
 */
package com.ixlefen.bilu.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

/**
 * Because requireAll is false, any subset of the four attributes can be bound and the missing ones
 * arrive as null.
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "error", "radius"], requireAll = false)
fun loadImage(
    imageView: ImageView,
    url: String?,
    placeholder: Drawable?,
    error: Drawable?,
    radius: Float?
) {
    val loader = Coil.imageLoader(imageView.context)
    val request = ImageRequest.Builder(imageView.context)
        .data(url)
        .target(imageView)
        .apply {
            placeholder(placeholder)
            error(error)
            // A null radius becomes 0f, so the rounded-corner transformation is still applied but
            // leaves the corners square.
            transformations(RoundedCornersTransformation(radius ?: 0f))
        }
        .build()
    loader.enqueue(request)
}

@BindingAdapter("quantity", "pluralRes")
fun setPluralText(view: TextView, quantity: Int?, pluralRes: Int) {
    // A null quantity leaves the current text in place. Otherwise the quantity is passed twice:
    // once to pick the plural form and once to fill the format argument.
    quantity ?: return
    view.text = view.context.resources.getQuantityString(pluralRes, quantity, quantity)
}
