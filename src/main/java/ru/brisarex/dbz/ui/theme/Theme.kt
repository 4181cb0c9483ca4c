/*
 * Wraps content in MaterialTheme with the app's palette, typography and shapes, then tints the
 * system navigation bar from the dark-mode flag. Extension getters on Colors choose shades by
 * isLight. The later functions expose the same values under distinct JVM names so that their
 * compiled signatures do not clash.
 */
package ru.brisarex.dbz.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * This is the only palette, and DBZTheme passes it whatever darkTheme is, so isLight reads true
 * inside it.
 */
private val LightColorPalette = lightColors(
    primary = Primary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,
    background = Color.White,
    surface = Surface,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.Black,
    onSurface = Color.Black,
    error = Red

)

/**
 * darkTheme changes only the navigation bar color and icon contrast, not the colors given to
 * content.
 */
@Composable
fun DBZTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
    // SideEffect runs after each successful composition, so the bar color is applied once the
    // frame commits and again when darkTheme changes.
    SideEffect {
        systemUiController.setNavigationBarColor(
            color = if (darkTheme) Color.Black else Color.White,
            darkIcons = !darkTheme
        )
    }
}

/**
 * Under LightColorPalette each getter takes its first branch; for example, labelSecondary gives
 * LabelLightSecondary.
 */
val Colors.labelSecondary @Composable get() = if (isLight) LabelLightSecondary else LabelLightTertiary
val Colors.lightOnBackground @Composable get() = if (isLight) LightBlack else Color.White
val Colors.orange @Composable get() = if (isLight) Orange else Orange
val Colors.separatorColor @Composable get() = if (isLight) Separator else LabelLightTertiary
val Colors.surfaceVariant @Composable get() = if (isLight) SurfaceVariant else LabelLightTertiary
val Colors.textHintColor @Composable get() = if (isLight) LabelLightTertiary else LabelLightTertiary
val Colors.separatorLightColor @Composable get() = if (isLight) SeparatorLight else LabelLightTertiary

/**
 * Without the JvmName, this getter would compile to the same getLabelSecondary(Colors) as
 * labelSecondary's getter.
 */
val Colors.LabelSecondary @Composable @JvmName("getLabelSecondaryCapital") get() = labelSecondary
val primary get() = Primary
val primarySecondary get() = PrimarySecondary

/**
 * These functions and the properties above would all compile to static getX(Colors) methods, so
 * each one needs its own JVM name.
 */
@JvmName("getLabelSecondaryOf") @Composable fun Colors.getLabelSecondary() = labelSecondary
@JvmName("getSeparatorColorOf") @Composable fun Colors.getSeparatorColor() = separatorColor
@JvmName("getSurfaceVariantOf") @Composable fun Colors.getSurfaceVariant() = surfaceVariant
@JvmName("getTextHintColorOf") @Composable fun Colors.getTextHintColor() = textHintColor
@JvmName("getSeparatorLightColorOf") @Composable fun Colors.getSeparatorLightColor() = separatorLightColor
@JvmName("labelSecondaryFor") @Composable fun getLabelSecondary(colors: Colors) = colors.labelSecondary
@JvmName("surfaceVariantFor") @Composable fun getSurfaceVariant(colors: Colors) = colors.surfaceVariant
@JvmName("textHintColorFor") @Composable fun getTextHintColor(colors: Colors) = colors.textHintColor
@JvmName("separatorLightColorFor") @Composable fun getSeparatorLightColor(colors: Colors) = colors.separatorLightColor
