package com.ixlefen.bilu

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.ui.mutualaid.FollowerListViewModel
import com.ixlefen.bilu.ui.mutualaid.followerslist.FollowersListActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The application's component as the program joins it: activity base → component → view model. */
@RunWith(AndroidJUnit4::class)
class AppComponentTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.close()

    @Test
    fun activityGetsItsViewModelFromTheHiltFactoryOnTheAppsRepositories() {
        val application = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
        // BiluApplicaiton's @Inject member is set by its Hilt base before onCreate.
        assertNotNull(application.newImageLoader())
        val appComponent = application.generatedComponent() as AppComponent

        // Sign in through the app's own repository, so later requests carry the token.
        val users = appComponent.userRepositoryProvider.get()
        backend.signUp(users, "grace@example.com")

        val activity = Robolectric.buildActivity(FollowersListActivity::class.java).setup().get()
        val component = activity.generatedComponent() as ActivityComponentImpl
        assertSame(appComponent, component.singletonComponent)
        val viewModel = ViewModelProvider(activity)[FollowerListViewModel::class.java]
        // The screen's hiltViewModel() and the activity's factory hand out the same instance.
        assertSame(viewModel, ViewModelProvider(activity)[FollowerListViewModel::class.java])
        // The follower list arrives from the server.
        awaitMain { viewModel.followers.value != null }
    }
}
