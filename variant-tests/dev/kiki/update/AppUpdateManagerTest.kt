/*
 * Shared Robolectric tests for the dev and app AppUpdateManager against a loopback UpdateServer.
 * startSdk re-runs the provider and sets the record under sdkType U; waitUntil pumps the main
 * looper, where MainScope work resumes, until a condition holds; showButton builds the update
 * screen and waits for its title.
 */
package dev.kiki.update

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.Button
import dev.kiki.common.UpdateInfo
import dev.kiki.common.internal.SdkInitProvider
import dev.kiki.common.internal.ui.UpdateFragment
import dev.kiki.common.internal.util.logging.Logger
import dev.kiki.update.internal.UpdateUiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.UpdateServer

/** Runs in dev and app, against each one's AppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateManagerTest {

    @Before
    fun start() = startSdk()

    @Test
    fun shareLinkComesFromTheConfigFetchedOnce() {
        waitUntil { AppUpdateManager.getShareLink().isNotEmpty() }
        assertEquals("https://kiki.dev/share", AppUpdateManager.getShareLink())
        // One request shows the config was not fetched a second time.
        assertEquals(1, server.configRequests)
    }

    @Test
    fun checkUpdateInfoDeliversTheRecordOrTheError() {
        var info: UpdateInfo? = null
        var error: Throwable? = null
        AppUpdateManager.checkUpdateInfo { getInfoSucceed = { info = it } }
        waitUntil { info != null }
        assertEquals(UpdateInfo("2.0", "Get 2.0", "https://kiki.dev/app"), info)
        // With no records the server answers 404, which httpGet turns into a failure.
        server.updateInfo.clear()
        AppUpdateManager.checkUpdateInfo { getInfoFailed = { error = it } }
        waitUntil { error != null }
    }
}

/** A JVM of its own: dev's AppUpdateManager keeps the Context of its first use. */
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startUpdateFlowShowsTheTitleAndOpensTheLink() {
        startSdk()
        AppUpdateManager.startUpdateFlow()
        // The shadow application captures the started intent instead of launching anything.
        val button = showButton(shadowOf(app).nextStartedActivity)
        assertEquals("Get 2.0", button.text)
        button.performClick()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://kiki.dev/app", view.action to view.dataString)
    }

    @Test
    fun emptyTitleShowsTheDefaultTextAndEmptyLinkOpensNothing() {
        startSdk(title = "", link = "")
        val button = showButton(UpdateUiActivity.createIntent(app))
        assertEquals(app.getString(R.string.kiki_update_action), button.text)
        button.performClick()
        // An empty link starts nothing; the handler's log line is the only effect.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("KIKI: Action Button Link in update sdk is empty!", ShadowLog.getLogsForTag(Logger.TAG).last().msg)
    }
}

/** One backend for the JVM: the config is fetched once, at AppUpdateManager's first use. */
val server by lazy {
    // The server listens at the same URL the repositories are built with, so the SDK's requests
    // reach it.
    UpdateServer(RuntimeEnvironment.getApplication().getString(R.string.kiki_server_url))
        .apply { shareLink = "https://kiki.dev/share" }
}

/** The host app's process start; the backend holds an update for sdkType U. */
fun startSdk(title: String = "Get 2.0", link: String = "https://kiki.dev/app") {
    Robolectric.setupContentProvider(SdkInitProvider::class.java)
    // Replacing the record lets each test choose the title and link before the screen loads them.
    server.updateInfo["U"] = mapOf("version" to "2.0", "actionButtonTitle" to title, "link" to link)
}

fun waitUntil(done: () -> Boolean) {
    // Up to 500 rounds of 10 ms, about five seconds, each running queued main-looper tasks such as
    // coroutines resuming after I/O.
    repeat(500) {
        shadowOf(getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

fun showButton(intent: Intent): Button {
    // setup drives the activity to resumed, so its fragment and view model exist.
    val activity = Robolectric.buildActivity(UpdateUiActivity::class.java, intent).setup().get()
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.kiki_action_container)
    val button = (fragment as UpdateFragment<*>).callToActionView as Button
    // Empty text means the title load has not finished; an empty loaded title shows the default
    // text instead.
    waitUntil { button.text.isNotEmpty() }
    return button
}
