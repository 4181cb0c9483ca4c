/*
 * Fixed color constants that Theme.kt feeds into the Material palette and its Colors extension
 * getters. Each literal is 0xAARRGGBB, so the first two hex digits set opacity.
 */
package ru.brisarex.dbz.ui.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF4BB56F)
val PrimaryVariant = Color(0xFF40995D)
val Secondary = Color(0xFF4BB56F)
/**
 * Alpha 0x99 is 153 of 255, about 60% opacity over the 3C3C43 gray. The 0x4D below is about 30%,
 * and Separator's 0x5C is about 36%.
 */
val LabelLightSecondary = Color(0x993C3C43)
val LabelLightTertiary = Color(0x4D3C3C43)
val Surface = Color(0xFFF2F2F7)
val SurfaceVariant = Color(0xFFC7C7CC)
val Separator = Color(0x5C3C3C43)
val SeparatorLight = Color(0xFFF5F4F2)
val Orange = Color(0xFFFF9500)
val Red = Color(0xFFF34848)
val LightBlack = Color(0xFF222222)
val White = Color(0xFFFFFFFF)
/**
 * The Secondary tints with alpha 0x1F (31 of 255) are about 12% opaque, so the background shows
 * through them.
 */
val RedSecondary = Color(0x1FFF2D55)
val Blue = Color(0xFF007AFF)
val BlueSecondary = Color(0x1F007AFF)
val Purple = Color(0xFFAF52DE)
val PurpleSecondary = Color(0x1FAF52DE)
val OrangeSecondary = Color(0x1FFFCC00)
val PrimarySecondary = Color(0xFFEDF8F1)
val BlueLight = Color(0xFFDDF4FF)
val GrayBackground = Color(0xFFECECEC)
val SegmentedBackground = Color(0x1F767680)
val ComplainBackground = Color(0xFFAEAEB2)
val SystemMessageBackground = Color(0xFFDBF0E2)
val SystemMessageStroke = Color(0xFFCDEBD7)
val AttachGray = Color(0xFFB0B0B8)
val LightPrimary = Color(0xFF00AD8E)
val SurfaceAlternative = Color(0xFFEDF9F7)
val Yellow = Color(0xFFFFCC00)
val ProfileBackground = Color(0xFFFAF9F7)
val LightError = Color(0x33FF3B30)
val ShimmerColor = Color(0xFFF1F1F1)
val LightGrayBackground = Color(0x1FC4C4C4)
val DarkGray = Color(0x66000000)

val BlueGradient = Color(0xFF12C2E9)
val LightBlueGradient = Color(0xFF81E3F9)
val PinkGradient = Color(0xFFC471ED)
val RedGradient = Color(0xFFF64F59)
val PurpleGradient = Color(0xFF6C6FEA)
/**
 * This has the same RGB as PurpleGradient with alpha 0x99, so it is about 60% opaque.
 */
val PurpleGradient60 = Color(0x996C6FEA)
