/*
 * Shared Compose building blocks: a filled button that ignores rapid repeat taps and can show a
 * spinner instead of its label, a borderless text button, and a Coil-backed image. BaseButton puts
 * its inner layout in the private ButtonContent. The String form of BaseTextButton wraps its text
 * and forwards to the AnnotatedString form. BaseImage builds one image request from a URL or file
 * and passes the painter to either a zoomable view or a plain Image.
 */
package ru.brisarex.dbz.ui.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import ru.brisarex.dbz.ui.theme.Shapes
import ru.brisarex.dbz.ui.theme.Typography
import ru.brisarex.dbz.utils.ZoomableImage
import timber.log.Timber
import java.io.File

@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showProgress: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = Color.White,
    fontWeight: FontWeight = FontWeight.SemiBold,
    horizontalPadding: Dp = 16.dp
) {
    Box(
        modifier = modifier.padding(horizontal = horizontalPadding)
    ) {
        // Remembered across recompositions and seeded with the time of first composition, so a tap
        // within 500 ms of the button appearing is also dropped. Example: composed at t=1000, tap
        // at 1300 gives 300 and is ignored; tap at 1600 gives 600, is accepted and stores 1600.
        val state = remember { mutableLongStateOf(System.currentTimeMillis()) }
        Button(
            onClick = {
                // Ignores clicks that come within 500 ms of the previous accepted one
                val time = System.currentTimeMillis() - state.longValue
                Timber.d("Button time since last click: $time")
                if (time > 500) {
                    // Only accepted clicks move the window; ignored taps do not extend it.
                    state.longValue = System.currentTimeMillis()
                    onClick.invoke()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enabled,
            shape = Shapes.small,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        ) {
            // Button's content lambda runs in RowScope, which is why ButtonContent is a RowScope
            // extension and can use align.
            ButtonContent(text, showProgress, textColor, fontWeight)
        }
    }
}

/**
 * Wraps the plain string as an AnnotatedString with no spans, so both overloads render the same
 * way.
 */
@Composable
fun BaseTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
    fontWeight: FontWeight = FontWeight.SemiBold,
    horizontalPadding: Dp = 16.dp
) = BaseTextButton(AnnotatedString(text), onClick, modifier, enabled, color, fontWeight, horizontalPadding)

/**
 * A borderless button; spans in text keep their own colours.
 */
@Composable
fun BaseTextButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
    fontWeight: FontWeight = FontWeight.SemiBold,
    horizontalPadding: Dp = 16.dp
) {
    // Caller padding is applied before fillMaxWidth, so the 48 dp button fills the remaining width
    // inside that margin, matching BaseButton's height.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 17.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun RowScope.ButtonContent(
    text: String,
    showProgress: Boolean,
    textColor: Color,
    fontWeight: FontWeight
) {
    // showProgress only swaps the content; whether taps are handled still depends on enabled.
    if (showProgress) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .size(28.dp),
            color = textColor,
            strokeWidth = 3.dp
        )
    } else {
        // fontWeight is set both directly and in the copied subtitle1 style; the direct argument
        // takes precedence over the style.
        Text(
            text = text,
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            color = textColor,
            fontSize = 17.sp,
            fontWeight = fontWeight,
            style = Typography.subtitle1.copy(
                fontWeight = fontWeight,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun BaseImage(
    url: String?,
    modifier: Modifier = Modifier,
    file: File? = null,
    @DrawableRes placeholder: Int? = null,
    isRound: Boolean = true,
    scaleType: ContentScale = ContentScale.Crop,
    needHardware: Boolean = true,
    scalable: Boolean = false
) {
    // A non-null url wins over file; with both null the request data is null, which Coil treats as
    // the fallback case.
    val builder = ImageRequest.Builder(LocalContext.current).data(url ?: file)
    if (isRound) {
        builder.transformations(CircleCropTransformation())
    }
    if (!needHardware) {
        // Forces software bitmaps, for callers whose drawing cannot use hardware-backed bitmaps.
        builder.allowHardware(false)
    }
    // One drawable serves as the loading, error and null-data image; without a placeholder none of
    // these is set.
    placeholder?.let {
        builder.placeholder(it)
        builder.error(it)
        builder.fallback(it)
    }
    val painter = rememberAsyncImagePainter(builder.build())
    // The zoomable path does not receive scaleType, so that argument affects only the plain Image.
    if (scalable) {
        ZoomableImage(
            painter = painter,
            modifier = modifier
        )
    } else {
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier,
            contentScale = scaleType
        )
    }
}
