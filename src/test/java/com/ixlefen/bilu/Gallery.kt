package com.ixlefen.bilu

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * Lets the gallery take what the app writes: Robolectric has no media provider, so each row that
 * the app inserts into the pictures or videos gets a stream here; the map holds what was written.
 */
fun acceptGalleryWrites(context: Context): Map<Uri, ByteArrayOutputStream> {
    val written = mutableMapOf<Uri, ByteArrayOutputStream>()
    for (collection in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
        for (id in 0L..8L) {
            val uri = ContentUris.withAppendedId(collection, id)
            shadowOf(context.contentResolver).registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { written[uri] = it } }
        }
    }
    return written
}
