/*
 * Renders HomeScreen filling the whole screen with a fixed list of two identical ProductModel
 * entries, so the screen can be shown without live data.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.entity.ProductModel

@Composable
fun HomeScreenContent() {
    HomeScreen(
        Modifier.fillMaxSize(),
        productList = listOf(
            ProductModel("1", "1", "12", 1, "", "20", "$", "title"),
            ProductModel("1", "1", "12", 1, "", "20", "$", "title")
        )
    )
}
