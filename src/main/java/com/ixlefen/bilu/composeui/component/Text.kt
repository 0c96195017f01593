/*
 * Provides Compose text helpers: a countdown that decrements a remembered int state once per
 * second and calls a callback at zero, a builder that fills placeholder tokens in order with
 * styled text that can carry a URL, and two layouts that put a font-sized inline icon after or
 * before a string. The countdown state lives in the composable and is reset by its effect whenever
 * duration changes.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.ixlefen.bilu.util.time
import kotlinx.coroutines.delay

@Composable
fun CountdownTimer(
    duration: Int,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    refresh: () -> Unit = {},
) {
    // Unkeyed remember keeps the same state across recompositions, so the effect below must reset
    // it when duration changes.
    val timeLeft = remember { mutableIntStateOf(duration) }

    // 启动定时器
    LaunchedEffect(duration) {
        // The loop is cancelled when this composable leaves composition or duration changes.
        timeLeft.intValue = duration
        // For duration 3 the loop waits three times and shows 2, 1 and 0. A duration of zero or
        // less skips the loop, and refresh runs at once.
        while (timeLeft.intValue > 0) {
            delay(1000) // 每秒更新一次
            timeLeft.intValue -= 1
        }
        // This is reached only when the loop finishes. If the effect is cancelled first, refresh
        // is not called.
        refresh()
    }

    // 显示倒计时
    Text(
        text = timeLeft.intValue.time,
        modifier = modifier,
        color = color,
        style = style
    )
}

@Composable
fun StyledTextWithMultiplePlaceholders (
    fullText: String,
    placeholders: Array<Pair<String, SpanStyle>>,
    placeholder: String = "%s",
    urls: List<String?> = listOf(),
): AnnotatedString {
    // Holds the part of fullText not yet consumed. Each match drops everything up to and including
    // the token.
    var tempText = fullText

    return buildAnnotatedString {
        // The i-th pair fills the i-th remaining token, and urls is read at the same index. A
        // missing entry gives null through getOrNull.
        for (i in placeholders.indices) {
            val (text, style) = placeholders[i]
            val url = urls.getOrNull(i)
            val startIndex = tempText.indexOf(placeholder) // 查找占位符
            // Once no token is left, the rest of the pairs and their urls are skipped. For "%s and
            // %s" with three pairs, the third is dropped.
            if (startIndex != -1) {
                val endIndex = startIndex + placeholder.length

                // 添加占位符前的文本部分
                val before = tempText.substring(0, startIndex)
                // For "a %s b", startIndex is 2 and endIndex is 4, so before is "a " and tempText
                // becomes " b".
                tempText = tempText.substring(endIndex)
                append(before)

                // 添加带URL的文本
                if (url != null) {
                    pushUrlAnnotation(UrlAnnotation(url))
                }

                withStyle(style) { // 应用样式
                    append(text)
                }
                if (url != null) {
                    // Matches the push above, so the URL annotation covers only the styled text.
                    pop() // 结束URL链接
                }
            }
        }
        // Appends the rest of the text, including any tokens that had no pair.
        append(tempText)
    }
}

@Composable
fun TextWithIcon(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    textColor: Color,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    image: @Composable (String) -> Unit,
) {
    // The icon slot is a square the size of the text's font size.
    val inlineContentMap = mapOf(
        "inlineIcon" to InlineTextContent(
            Placeholder(
                width = style.fontSize,
                height = style.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // Compose passes the alternateText here, so image receives "[icon]".
            image(it)
        }
    )
    val textWithIcon = buildAnnotatedString {
        append(text)
        // The id must match the "inlineIcon" key in inlineContentMap, or no icon is drawn.
        appendInlineContent(id = "inlineIcon", alternateText = "[icon]")
    }

    // The caller's modifier goes to the Text, and the wrapping Box always fills the width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = textWithIcon,
            modifier = modifier,
            color = textColor,
            style = style,
            overflow = TextOverflow.Ellipsis,
            inlineContent = inlineContentMap,
            textAlign = textAlign,
            maxLines = maxLines
        )
    }
}

@Composable
fun TextWithIconStart(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    textColor: Color,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    image: @Composable (String) -> Unit,
) {
    val inlineContentMap = mapOf(
        "inlineIcon" to InlineTextContent(
            Placeholder(
                width = style.fontSize,
                height = style.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            image(it)
        }
    )
    val textWithIcon = buildAnnotatedString {
        appendInlineContent(id = "inlineIcon", alternateText = "[icon]")
        // Separates the leading icon from the text.
        append(" ")
        append(text)
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = textWithIcon,
            modifier = modifier,
            color = textColor,
            style = style,
            overflow = TextOverflow.Ellipsis,
            inlineContent = inlineContentMap,
            textAlign = textAlign,
            maxLines = maxLines
        )
    }
}
