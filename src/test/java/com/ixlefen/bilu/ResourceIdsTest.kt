/*
 * Checks that the ids in R resolve at runtime to the expected resource types, names and contents.
 */
package com.ixlefen.bilu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The resources the project writes keep the ids that the given R.java names them by. */
@RunWith(AndroidJUnit4::class)
class ResourceIdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun stringAndDrawableResolveByTheirRJavaIds() {
        // The type name proves that this id points into the string table, not just at some
        // resource.
        assertEquals("string", context.resources.getResourceTypeName(R.string.app_name))
        assertEquals("Bilu", context.getString(R.string.app_name))
        assertEquals("ic_launcher", context.resources.getResourceEntryName(R.mipmap.ic_launcher))
        val icon = context.getDrawable(R.mipmap.ic_launcher)!!
        // A positive width shows the launcher icon actually decoded, not merely that its id
        // exists.
        assertTrue(icon.intrinsicWidth > 0)
    }
}
