/*
 * Holds composable lambdas as top-level values for the marketplace screen. Six of them only
 * re-expose lambdas declared under the marketplaceScreen prefix. The seventh builds a sample
 * column of three video promotion items.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.entity.CargoModel

/**
 * Refers to the same lambda instance as marketplaceScreenLambda1. lambda2 to lambda6 follow this
 * pattern, so either name yields the same content.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = marketplaceScreenLambda1
internal val lambda2: @Composable (String) -> Unit = marketplaceScreenLambda2
internal val lambda3: @Composable RowScope.() -> Unit = marketplaceScreenLambda3
internal val lambda4: @Composable RowScope.() -> Unit = marketplaceScreenLambda4
internal val lambda5: @Composable () -> Unit = marketplaceScreenLambda5
internal val lambda6: @Composable () -> Unit = marketplaceScreenLambda6
/**
 * Stacks three items top-down on white. Each has the same 32 dp horizontal and 12 dp vertical
 * padding, and only the CargoModel differs.
 */
internal val lambda7: @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.background( Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            // videoState runs 0, 1, 2 across the items, so each state is rendered once.
            VideoPromotionItem(Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
                CargoModel(brand = "    Arm & Hammer Deep Clean Clean...", videoState = 0))
            VideoPromotionItem(Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
                CargoModel(brand = "    Arm & Hammer Deep Clean Clean...", videoState = 1))
            // This brand string is about three times the length of the other two.
            VideoPromotionItem(Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
                CargoModel(brand = "    Arm & Hammer Deep Clean CleanArm & Hammer Deep Clean CleanArm & Hammer Deep Clean Clean...", videoState = 2))
        }
    }
