package com.ixlefen.bilu

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (not a test; surefire runs it only when named): the stand-in server from stubs/, then
 * the app in Robolectric as Android would run it. The Application comes from the manifest; the
 * launcher activity starts, or the one named by -Dstart.activity with -Dstart.extras=key=value,…
 * as another app's intent would give them. Every activity the app starts is started in turn, until
 * none has been started for a while; then the texts of the top activity's UI are printed and
 * target/screen.png shows it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = StubBackend()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = System.getProperty("start.activity")?.takeIf { it.isNotEmpty() }
            ?.let { Intent().setComponent(ComponentName(app, it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            value.toIntOrNull()?.let { number -> intent!!.putExtra(key, number) } ?: intent!!.putExtra(key, value)
        }
        var top: ActivityController<out Activity>? = null
        var quiet = 0
        while (quiet < 30) {
            if (intent != null) {
                val name = intent.component!!.className
                println("start: $name")
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<Activity>
                top = Robolectric.buildActivity(cls, intent).setup()
                quiet = 0
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            quiet++
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
        }
        val activity = top!!.get()
        println("screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println("  ${it.text}") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
        backend.close()
    }
}
