/*
 * Calls the two rate-dialog actions directly, each with a Main-dispatcher scope that its own
 * onDismiss cancels. The later action must store last_show_time, and the confirm action must set
 * hasClickRate to true. getLong and getBoolean suspend, so each poll of awaitMain blocks on a
 * fresh read.
 */
package com.ixlefen.bilu.composeui.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.util.getBoolean
import com.ixlefen.bilu.util.getLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith

/** The rate dialog's choices are saved although closing the dialog ends the scope it runs in. */
@RunWith(AndroidJUnit4::class)
class RateDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun laterAndRateAreSavedBeforeTheDialogCloses() {
        val laterScope = CoroutineScope(Dispatchers.Main)
        // The trailing () runs the action at once. Its onDismiss cancels the very scope that was
        // passed in alongside it.
        RateDialogLaterAction(onDismiss = { laterScope.cancel() }, scope = laterScope, context = app)()
        awaitMain { runBlocking { getLong(app, "last_show_time") } != null }

        val rateScope = CoroutineScope(Dispatchers.Main)
        RateDialogConfirmAction(onDismiss = { rateScope.cancel() }, context = app, scope = rateScope)()
        awaitMain { runBlocking { getBoolean(app, "hasClickRate") } == true }
    }
}
