/*
 * Builds a contact screen and wires it into Compose navigation. ContactUsRoute reads contact info
 * from ContactUsViewModel's LiveData and passes the telegram and code_img values to the stateless
 * ContactUsScreen, together with callbacks that copy text. The screen shows rows that copy on tap,
 * an image loaded by Coil, and a save button. On older Android versions that button first asks for
 * WRITE_EXTERNAL_STORAGE, and a denial opens PermissionDialog, which can lead to the app's
 * settings page. contactUsScreen registers the route under CONTACT_US_ROUTE, and
 * navigateToContactUs navigates to that same string.
 */
package com.ixlefen.bilu.composeui.profile

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.main.PermissionDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.colorF7F7F7
import com.ixlefen.bilu.ui.contactus.ContactUsViewModel
import com.ixlefen.bilu.util.copy
import java.util.Locale

@Composable
fun ContactUsRoute(
    onBack: () -> Unit,
    saveImageClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContactUsViewModel = hiltViewModel(),
) {
    // observeAsState holds null until the LiveData emits, so both values below fall back to empty
    // strings, and the screen recomposes when info arrives.
    val info = viewModel.contactUsInfo.observeAsState()
    val whatsAppNum = info.value?.telegram ?: ""
    val logoUrl = info.value?.code_img ?: ""
    val context = LocalContext.current
    // The email is resolved here because stringResource is a composable call and cannot run inside
    // the click lambda.
    val email = stringResource(id = R.string.ceo_email)
    // copyClick reads info.value at the moment of the tap, not the captured whatsAppNum, so it
    // copies whatever the LiveData holds then; before any info arrives it copies an empty string.
    ContactUsScreen(
        onBack,
        modifier,
        logoUrl,
        whatsAppNum,
        copyClick = { context.copy(info.value?.telegram ?: "") },
        copyEmail = { context.copy(email) },
        saveImageClick = saveImageClick
    )
}

@Composable
fun ContactUsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    qrcodeUrl: String = "",
    telegram: String = "",
    copyClick: () -> Unit = {},
    copyEmail: () -> Unit = {},
    saveImageClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // rememberSaveable keeps the dialog flag across configuration changes, so an open dialog stays
    // open after rotation.
    val openDialog = rememberSaveable { mutableStateOf(false) }
    // Declare the launcher at the top of your Composable:
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Where the permission still applies, the save action runs only after it is granted.
            saveImageClick()
        } else {
            // A denial only raises the flag; the dialog is the only route from here to the
            // settings page.
            openDialog.value = true
        }
    }
    if (openDialog.value) {
        // Both dismissing and confirming clear the flag. Confirming also opens this app's details
        // page, using a package URI built from context.packageName.
        PermissionDialog(onDismiss = { openDialog.value = false }) {
            openDialog.value = false
            context.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts(
                        "package",
                        context.packageName,
                        null
                    )
                )
            )
        }
    }
    // The weight(1f) spacers at the top and bottom split the leftover height equally, which
    // centres the content vertically below the title bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(id = R.string.bl270)
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.logo_whatsapp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Locale.ROOT gives locale-independent case mapping, so devices with special casing rules,
        // such as Turkish dotted i, do not change the name.
        Text(
            text = stringResource(id = R.string.app_name).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.clickable {
                copyClick()
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label and the telegram value are simply concatenated, so an empty value shows
            // only the label.
            Text(
                text = stringResource(id = R.string.telegram) + telegram,
                color = black60,
                style = MaterialTheme.typography.bodyMedium
            )
            Image(painter = painterResource(id = R.drawable.icon_copy), contentDescription = null)
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The fixed 216dp size keeps the layout steady whether or not the image has loaded.
        AsyncImage(
            model = qrcodeUrl,
            contentDescription = null,
            modifier = Modifier.size(216.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // On API 29 (Q) and later, save runs at once. Earlier versions go through the permission
        // launcher, and save runs in its callback only if the permission is granted.
        Button(
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageClick()
                } else {
                    requestPermission(launcher)
                }
            },
            modifier = Modifier.size(210.dp, 48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                containerColor = colorF7F7F7,
                contentColor = Color.White,
                disabledContainerColor = colorF7F7F7,
                disabledContentColor = Color.White
            ),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(id = R.drawable.save_pic_qrcode),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.bl271),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.Black
                )
            }
        }
        Spacer(modifier = Modifier.height(60.dp))
        Row(
            modifier = Modifier.clickable {
                copyEmail()
            }, verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.bl287) + stringResource(id = R.string.ceo_email),
                color = black60,
                style = MaterialTheme.typography.bodyMedium
            )
            Image(painter = painterResource(id = R.drawable.icon_copy), contentDescription = null)
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * launch shows the system permission prompt, and the result reaches the isGranted callback
 * registered in ContactUsScreen.
 */
private fun requestPermission(launcher: ManagedActivityResultLauncher<String, Boolean>) {
    launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * The registration and the navigation helper below share this one constant, so the two cannot
 * drift apart.
 */
const val CONTACT_US_ROUTE = "profile/contactUs"

fun NavGraphBuilder.contactUsScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    saveImageClick: () -> Unit = {},
    viewModel: ContactUsViewModel
) {
    // The caller supplies the viewModel, so ContactUsRoute's hiltViewModel default is not used on
    // this path.
    composable(route = CONTACT_US_ROUTE) {
        ContactUsRoute(
            onBack = onBack,
            modifier = modifier,
            saveImageClick = saveImageClick,
            viewModel = viewModel
        )
    }
}

/**
 * A null navOptions navigates with default behaviour.
 */
fun NavController.navigateToContactUs(navOptions: NavOptions? = null) {
    navigate(CONTACT_US_ROUTE, navOptions)
}

@Preview
@Composable
fun ContactScreenPreview() {
    BiluTheme {
        // Only onBack is given, so the URL and telegram stay empty and every callback is a no-op.
        ContactUsScreen({})
    }
}
