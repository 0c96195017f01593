/*
 * Drives the cash-out screen end to end against a StubBackend. The test signs a user up, opens
 * CashOutActivity, picks the first offered conversion and a PayPal account, then submits once with
 * no points and once after granting points. It finally reads the cash-out info straight from the
 * coin repository to check what is left to cash out.
 */
package com.ixlefen.bilu.ui.cashout

import androidx.lifecycle.ViewModelProvider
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
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class CashOutActivityTest {
    /**
     * A new backend per test instance, since JUnit builds the class once per test; it is shut down
     * in stop().
     */
    private val backend = StubBackend()
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent


    @After
    fun stop() = backend.close()

    @Test
    fun cashingOutSpendsPointsOnlyWhenThereAreEnough() {
        backend.signUp(component.userRepositoryProvider.get(), "ren@example.com")
        val viewModel = ViewModelProvider(Robolectric.buildActivity(CashOutActivity::class.java).setup().get())[CashOutViewModel::class.java]
        // The conversion list is read from cashOutInfo on the next line, so the test waits until
        // the screen has loaded it.
        awaitMain { viewModel.cashOutInfo.value != null }
        // The `!!` calls fail the test outright if the info or its amount list came back empty.
        viewModel.selectCashOutConversion(viewModel.cashOutInfo.value!!.cashout_amount_list!!.first())
        viewModel.paypalAccount.value = "ren@paypal.example"

        // No points yet: the server refuses and the page stays.
        assertSame(CashOutResult.Failure, runBlocking { viewModel.submitCashOut() })

        // 1500 points make the same request succeed, so the first failure came from the balance
        // and not from the form.
        backend.grantPoints("ren@example.com", 1500)
        assertSame(CashOutResult.Success, runBlocking { viewModel.submitCashOut() })
        val coins = runBlocking { component.coinRepositoryProvider.get().queryCashOutInfo().first() }
        // The balance is read from the repository, not the view model, so this checks what the
        // server now reports.
        assertEquals("0.50", coins.payload.can_cashout_amount)
    }
}
