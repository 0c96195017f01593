/*
 * Shows a customer-service chat screen and registers it in a navigation graph. The graph extension
 * maps SMART_SERVICE_ROUTE to the route composable, which reads user data from a Hilt view model
 * and passes it to the screen. On its first composition the screen runs the chat SDK calls in
 * order: init, initWebView, then uploadMessage with the user id and display name. It then hosts an
 * empty FrameLayout that receives the SDK web view, and opens the chat one second later.
 */
package com.ixlefen.bilu.composeui.profile

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.manager.SaleSmartlyManager
import com.ixlefen.bilu.repository.emptyUserDataModel
import com.ixlefen.bilu.viewmodel.UserInfoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val SMART_SERVICE_ROUTE = "profile/smartService"

/**
 * 预览用
 */
@Preview(showBackground = true)
@Composable
fun SmartServicePreview() {
    // The preview wraps an empty theme block, so it draws nothing from the screen.
    BiluTheme {
    }
}

/**
 * 智能客服的页面路由
 */
@Composable
fun SmartServiceRoute(onBack: () -> Unit, modifier: Modifier = Modifier, model: UserInfoViewModel = hiltViewModel()) {
    // The screen gets the view model's userdata value as it is when this call runs.
    SmartServiceScreen(onBack, modifier, model.userdata)
}


/**
 * 智能客服页面实现 具体内容
 */
@Composable
fun SmartServiceScreen(onBack: () -> Unit, modifier: Modifier = Modifier, model: UserDataModel = emptyUserDataModel) {
    // The flag is remembered, so the SDK setup runs once while the screen stays in composition,
    // and again each time it re-enters.
    var initSuccess by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // 首次组合时初始化客服 SDK 并上传用户信息
    if (!initSuccess) {
        initSuccess = true
        SaleSmartlyManager.init(context)
        // The composition's context must be an Activity here, or the cast throws
        // ClassCastException.
        SaleSmartlyManager.initWebView(context as Activity)
        // A null id or display name is sent as an empty string.
        SaleSmartlyManager.uploadMessage(model.id?.toString() ?: "", model.tt_display_name ?: "")
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        //标题栏：后退 + 标题
        BiluTitleBar(
            onBack = onBack,
            title = "Smart service"
        )

        // Each run of update adds the web view to the FrameLayout and launches another delayed
        // openChat.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            factory = { FrameLayout(context) },
            update = {
                SaleSmartlyManager.addWebView(it)

                scope.launch {
                    // The coroutine belongs to the composable's scope, so leaving the screen
                    // within this second cancels it and openChat is never called.
                    delay(1000)
                    SaleSmartlyManager.openChat()
                }
            }

        )
    }

}

fun NavGraphBuilder.smartServiceScreen(modifier: Modifier = Modifier, onBack: () -> Unit = {}) {
    // SmartServiceRoute's default hiltViewModel supplies the model for this destination.
    composable(SMART_SERVICE_ROUTE) {
        SmartServiceRoute(onBack, modifier)
    }
}
