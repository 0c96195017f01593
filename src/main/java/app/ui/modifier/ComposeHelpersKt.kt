/*
 * Top-level helpers: Compose spacers and rounded-corner modifiers, PathBuilder functions that
 * either start a path or finish one and return its nodes, bounded binary searches over a sorted
 * list, small Int mappings, and functions that throw ClassCastException. searchIndex routes a
 * behavior code to one of four searches, and these need the list ordered consistently with the
 * comparator.
 */
package app.ui.modifier

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import com.google.android.gms.internal.measurement.J2
import com.google.android.gms.internal.measurement.T1
import com.google.common.collect.B0_2
import com.google.common.collect.I3
import com.google.common.collect.j4

import kotlin.jvm.internal.Intrinsics

import material.GetMaterialContentState
import source.SourceValue

/**
 * The returned flag only reports whether a trace is running and says nothing about the spacer.
 */
@Composable
fun addSpacerTraced(height: Float, modifier: Modifier.Companion): Boolean {
    Spacer(modifier.height(height.dp))
    return isTraceInProgress()
}

fun checkTransitionEntry(
    scope: AnimatedContentScope?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String,
): Boolean {
    // Throws, naming the parameter, if scope or entry is null; otherwise it returns the trace
    // flag.
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(entry, entryName)
    return isTraceInProgress()
}

/**
 * start and end are the first point's x and y; length and span are the x and y of the line's end.
 */
fun createLinePath(start: Float, end: Float, length: Float, span: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(start, end)
    builder.lineTo(length, span)
    return builder
}

/**
 * Returns every node in the builder, including the nodes added before this call.
 */
fun closeLinePath(pathBuilder: PathBuilder, start: Float, end: Float, length: Float, span: Float): List<PathNode> = pathBuilder.run {
    lineTo(start, end)
    lineTo(length, span)
    close()
    nodes
}

fun closeCurvePath(pathBuilder: PathBuilder, start: Float, end: Float, length: Float, span: Float): List<PathNode> = pathBuilder.run {
    // The first control point mirrors the previous curve's second control point.
    reflectiveCurveToRelative(start, end, length, span)
    close()
    nodes
}

/**
 * Unknown codes give the text "null", not a null reference.
 */
fun state(stateName: Int): String = when (stateName) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}

// Mode 1 steps back by one, mode 2 keeps the index, anything else gives its bitwise complement
fun adjustIndex(mode: Int, index: Int): Int = when (mode) {
    // For index 5, mode 1 gives 4, mode 2 gives 5 and any other mode gives -6.
    1 -> index - 1
    2 -> index
    else -> index.inv()
}

/**
 * index is the low bound for behaviors 2 and 4 but the exclusive high bound for 3 and the rest.
 * Take elements that compare less, equal, equal, greater: behavior 2 from index 0 gives 2,
 * behavior 4 gives 3, behavior 3 below index 3 gives 1, and the others give 0.
 */
fun searchIndex(behavior: Int, comparator: j4, key: B0_2, list: List<*>, index: Int): Int = when (behavior) {
    1 -> index
    2 -> lastMatchIndex(behavior, comparator, key, list, index)
    3 -> firstMatchIndex(behavior, comparator, key, list, index)
    4 -> afterLastMatchIndex(behavior, comparator, key, list, index)
    else -> beforeFirstMatchIndex(behavior, comparator, key, list, index)
}

// Last index from low on whose element does not compare greater than the key
fun lastMatchIndex(behavior: Int, comparator: j4, key: B0_2, list: List<*>, low: Int): Int {
    var lower = low
    var upper = list.size - 1
    while (lower < upper) {
        // Rounding up keeps lower = middle moving; rounding down would loop forever once upper is
        // lower + 1.
        val middle = (lower + upper + 1) ushr 1
        if (comparator.compare(list[middle], key) > 0) {
            upper = middle - 1
        } else {
            lower = middle
        }
    }
    // list[low] is never compared, so low comes back even when that element compares greater; an
    // empty list also gives low.
    return lower
}

// First index below high whose element does not compare less than the key
fun firstMatchIndex(behavior: Int, comparator: j4, key: B0_2, list: List<*>, high: Int): Int {
    var lower = 0
    var upper = high
    while (lower < upper) {
        val middle = (lower + upper) ushr 1
        if (comparator.compare(list[middle], key) < 0) {
            lower = middle + 1
        } else {
            upper = middle
        }
    }
    // Returns high if every element below it compares less; the element at high is never read.
    return lower
}

/**
 * Ignores behavior and gives one past the last match.
 */
fun afterLastMatchIndex(behavior: Int, comparator: j4, key: B0_2, list: List<*>, index: Int): Int =
    lastMatchIndex(2, comparator, key, list, index) + 1

/**
 * Gives -1 when the first element already does not compare less.
 */
fun beforeFirstMatchIndex(behavior: Int, comparator: j4, key: B0_2, list: List<*>, index: Int): Int =
    firstMatchIndex(3, comparator, key, list, index) - 1

/**
 * A negative amount wraps, so 5u with -1 gives 4u.
 */
fun addUInt(value: UInt, amount: Int): UInt = value + amount.toUInt()

fun addRangeEnd(range: IntRange, amount: Int): Int = range.endInclusive + amount

/**
 * Each rounded helper reads radius as dp and rounds all four corners alike.
 */
fun companionRoundedBackground(radius: Float, modifier: Modifier.Companion, color: Color): Modifier =
    modifier.background(color, RoundedCornerShape(radius.dp))

fun roundedClip(radius: Float, modifier: Modifier): Modifier =
    modifier.clip(RoundedCornerShape(radius.dp))

fun roundedBorder(radius: Float, modifier: Modifier, width: Dp, color: Color): Modifier =
    modifier.border(width, color, RoundedCornerShape(radius.dp))

fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
    modifier.background(color, RoundedCornerShape(radius.dp))

fun startPath(x: Float, y: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x, y)
    return builder
}

fun startRelativeLinePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x, y)
    builder.lineToRelative(dx, dy)
    return builder
}

fun applyAndBuild(value: SourceValue, t: T1): GetMaterialContentState = t.run {
    m(value.value())
    f()
}

fun appendCharToString(builder: StringBuilder, number: Int?, string: Char): String = builder.run {
    // A null number appends the text null. The whole builder content is returned, and the builder
    // keeps the additions.
    append(number)
    append(string)
    toString()
}

fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    // Replaces any list already stored under key.
    map[key] = list
    return list
}

fun checkedIterator(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
    // function is only null-checked and never applied.
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable!!.iterator()
}

fun closeRelativeLinePath(pathBuilder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> = pathBuilder.run {
    lineToRelative(dx1, dy1)
    lineToRelative(dx2, dy2)
    close()
    nodes
}

@Composable
fun addSpacer(height: Float, modifier: Modifier.Companion) {
    Spacer(modifier.height(height.dp))
}

@Composable
fun endGroupsAndAddSpacer(composer: Composer, height: Float, modifier: Modifier.Companion) {
    // Ends three replaceable groups and a node, innermost first, so the spacer is placed outside
    // them; callers must already have these open.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    Spacer(modifier.height(height.dp))
}

fun closeVerticalPath(pathBuilder: PathBuilder, x: Float, y: Float, dy: Float) {
    pathBuilder.lineTo(x, y)
    pathBuilder.verticalLineToRelative(dy)
    // close draws back to the start of the current subpath.
    pathBuilder.close()
}

/**
 * Draws an open L with its corner at (x + dx, y) and its end at (x + dx, y + dy).
 */
fun moveAndDrawCorner(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
    pathBuilder.moveTo(x, y)
    pathBuilder.horizontalLineToRelative(dx)
    pathBuilder.verticalLineToRelative(dy)
}

fun throwCastErrorIfPresent(value: J2?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Throws whatever value is, even null.
 */
fun throwCastError(value: I3?) {
    throw ClassCastException()
}

fun throwCastErrorIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}
