/*
 * Defines one shared MissionModel with every field null, exposed to Java through the
 * MissionModelKt class.
 */
@file:JvmName("MissionModelKt")

package com.ixlefen.bilu.entity

val emptyMissionModel = MissionModel(
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null
)
