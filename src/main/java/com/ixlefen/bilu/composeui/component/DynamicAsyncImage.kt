/*
 * Both composables load an image through Coil's rememberAsyncImagePainter and draw a placeholder
 * painter instead after an Error state. Remembered flags, set by the painter's onState callback,
 * decide on each recomposition which painter is drawn.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.colorF6F6F6

/**
 *  @Description 加载圆图
 */
@Composable
fun CircleAvatar(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(id = R.drawable.icon_default_avatar)
) {
    // Both flags are written only by the onState callback below; isLoading starts true so the
    // placeholder shows before any state arrives.
    var isError by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }

    // Each state change overwrites both flags, so a Success state clears both and the loaded
    // painter is drawn alone.
    val asyncPainter = rememberAsyncImagePainter(
        model = imageUrl.orEmpty(),
        onState = { state ->
            isError = state is AsyncImagePainter.State.Error
            isLoading = state is AsyncImagePainter.State.Loading
        }
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // While loading, the placeholder is emitted first and the async image second, so the Box
        // stacks the async image on top of it.
        if (isLoading) Image(
            painter = placeholder,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
        // After an Error state this draws the placeholder instead of the failed painter.
        Image(
            painter = if (isError) placeholder else asyncPainter,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 *  @Description 加载圆角长方形
 */
@Composable
fun DynamicAsyncImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(id = R.drawable.icon_default_avatar)
) {
    // With no loading flag here, nothing is drawn in place of the painter while a request is in
    // progress.
    var isError by remember { mutableStateOf(false) }

    val asyncPainter = rememberAsyncImagePainter(
        model = imageUrl,
        onState = { state ->
            isError = state is AsyncImagePainter.State.Error
        }
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier applies to both the Box and the Image, which also fills the Box
        // and gets a 2dp border and a clip, both 24dp rounded.
        Image(
            painter = if (isError) placeholder else asyncPainter,
            contentDescription = contentDescription,
            modifier = modifier
                .fillMaxSize()
                .border(2.dp, colorF6F6F6, RoundedCornerShape(24.dp))
                .clip(RoundedCornerShape(24.dp)),
            contentScale = ContentScale.FillBounds
        )
    }
}
