/*
 * Hosts the daily-rewards Compose screen and can add a daily check-in reminder to the device
 * calendar. onCreate hands the screen the activity's view model, a callback that calls finish, and
 * permissionCheck as a callback, so the screen decides when calendar read and write access is
 * requested. The permission result callback reads the view model's current check-in data, counts
 * the days not yet checked, and passes that count to CalendarUtil.
 */
package com.ixlefen.bilu.ui.dailyrewards

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixlefen.bilu.composeui.dailyrewards.DailyRewardsRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.util.CalendarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DailyRewardsActivity : Hilt_DailyRewardsActivity() {
    private val viewModel: DailyRewardsViewModel by viewModels()

    /**
     * The Activity Result API requires registration before the activity is started, which is why
     * the launcher is created as a property during construction.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            val permissionDeniedList = isGranted.filter {
               !it.value
            }
            // Only add the reminder when every calendar permission was granted
            if (permissionDeniedList.isEmpty()) {
                lifecycleScope.launch {
                    // Uses whatever check-in data is already loaded. For example, a daily_list
                    // with 7 entries, 2 of them checked, gives 5. If no data has loaded yet, the
                    // count is 0.
                    val dailyRewardsNum =
                        viewModel.checkInData.value?.daily_list?.count {
                            !it.hasCheck
                        } ?: 0
                    CalendarUtil.addDailyReminder(
                        this@DailyRewardsActivity,
                        "Check-in",
                        "Daily check-in",
                        dailyRewardsNum
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BiluTheme {
                DailyRewardsRoute(
                    { finish() },
                    { permissionCheck() },
                    viewModel
                )
            }
        }
    }
    private fun permissionCheck() {
        val permissions = arrayOf(
            android.Manifest.permission.WRITE_CALENDAR,
            android.Manifest.permission.READ_CALENDAR
        )
        requestPermissionLauncher.launch(permissions)
    }
}
