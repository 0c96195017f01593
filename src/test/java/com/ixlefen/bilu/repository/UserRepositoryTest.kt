/*
 * Checks UserRepository end to end against StubBackend, using the component's Retrofit network,
 * header interceptor and Room store. The first test walks through email code, verification,
 * registration and password login. It checks that each new token reaches the cached user, the
 * Authorization header and the stored row. The second test checks how failures surface: as
 * err_code values for replies with an envelope, and as a thrown HttpException for downloads. The
 * third test pages the product catalogue two items at a time.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

/** UserRepository → RetrofitNetwork → stand-in server, with the user kept in Room, as AppComponent joins them. */
@RunWith(AndroidJUnit4::class)
class UserRepositoryTest {
    private val backend = StubBackend()
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
    /**
     * Its map holds the headers added to requests, and the login test reads Authorization from it.
     */
    private val headerInterceptor = component.headerInterceptorProvider.get()
    private val network = component.retrofitNetworkProvider.get()
    private val userInfoDatabase = component.userInfoDatabaseProvider.get()
    private val repository = component.userRepositoryProvider.get()

    @After
    fun stop() = backend.close()


    @Test
    fun registerThenLogInByPasswordThenQueryUserInfo() = runBlocking {
        val email = "ada@example.com"
        assertEquals(0, repository.sendEmailCode(email, 1).first().err_code)
        // backend.emailCode returns the code the backend issued for this address, as a user would
        // read it from their inbox.
        val verified = repository.verifyCode(email, 1, backend.emailCode(email)).first()
        assertEquals(0, verified.err_code)
        val registered = repository.registerByEmailCode(email, verified.payload.token!!, "secret1", null).first()
        assertEquals(0, registered.err_code)
        // Registration already signs the user in: its token becomes the current user's before any
        // login.
        awaitMain { repository.getCurrentUserData().token == registered.payload.token }

        val login = repository.loginByPassword(email, "secret1").first()
        assertEquals(0, login.err_code)
        // A password login issues a token different from the registration token.
        assertNotEquals(registered.payload.token, login.payload.token)
        awaitMain { repository.getCurrentUserData().token == login.payload.token }
        // After login, the interceptor sends the new token as a Bearer header.
        assertEquals("Bearer ${login.payload.token}", headerInterceptor.map["Authorization"])

        val info = repository.queryUserInfo().first()
        assertEquals(0, info.err_code)
        assertEquals(email, info.payload.email)
        awaitMain { repository.getCurrentUserData().email == email }
        // userdata is the Room flow, and first() reads the stored row. That row must hold both the
        // queried email and the login token.
        val stored = userInfoDatabase.userdata.first()!!
        assertEquals(email, stored.email)
        assertEquals(login.payload.token, stored.token)
    }

    @Test
    fun errorEnvelopesReachTheCallerAsErrors() = runBlocking {
        // A non-zero err_code in a 2xx reply, and a 401 whose error body is decoded the same way.
        val wrong = repository.loginByPassword("nobody@example.com", "x").first()
        // The err_code from the reply reaches the caller unchanged, and the empty table shows that
        // a failed login stores no user.
        assertEquals(1005, wrong.err_code)
        assertNull(userInfoDatabase.userdata.first())
        // No one is signed in, so the request gets a 401 whose body is decoded into err_code.
        assertEquals(401, repository.queryUserInfo().first().err_code)
        // A failed download has no envelope: it reports the HTTP status.
        val failed = assertThrows(HttpException::class.java) { runBlocking { network.downloadFile(backend.baseUrl + "missing.mp4") } }
        assertEquals(404, failed.code())
    }

    @Test
    fun productPagingSourcePagesTheCatalogueByLastId() = runBlocking {
        val source = PageKeyedProductPagingSource(network)
        // A Refresh with a null key starts at the first page, and a load size of 2 gives ids 101
        // and 102.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(101, 102), first.data.map { it.id })
        // Each Append passes the previous page's nextKey, and the catalogue continues from 103.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(103, 104), second.data.map { it.id })
        // The third page is short, holding only 105.
        val last = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(105), last.data.map { it.id })
        // Past the end the page is empty and its null nextKey stops paging.
        val end = source.load(PagingSource.LoadParams.Append(last.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
    }
}
