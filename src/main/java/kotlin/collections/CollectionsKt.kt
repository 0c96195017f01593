/*
 * Provides top-level extensions on collections and ranges, each of which hands its work to one
 * standard library operation such as adding, removing, searching, chunking, joining or zipping. No
 * function shares state with another. The file-level suppression allows the call to
 * collectionSizeOrDefault, which is not public API. Each defaultMask function picks an argument's
 * default when its bit is set and the passed value otherwise.
 */
@file:JvmName("CollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet

import java.util.TreeSet

import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

public fun <T> MutableCollection<in T>.a(elements: Iterable<T>) {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.b(elements: Sequence<T>) {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.c(elements: Array<out T>) {
    addAll(elements)
}

/**
 * Searches only indices 0 until toIndex. The comparison must return zero on a match and a negative
 * value when the element sorts before the target.
 */
public fun <T> ArrayDeque<T>.d(toIndex: Int, comparison: (T) -> Int): Int = binarySearch(0, toIndex, comparison)

/**
 * The list must be sorted with nulls first, because nulls compare lower than any value.
 */
public fun <T : Comparable<T>> List<T?>.e(element: T?): Int = binarySearch(element)

public fun <T> List<T>.f(comparison: (T) -> Int): Int = binarySearch(comparison = comparison)

/**
 * Splits the input into lists of three, so a seven-element input gives lists of sizes 3, 3 and 1.
 */
public fun <T> Iterable<T>.g(): List<List<T>> = chunked(3)

/**
 * Returns the size when the receiver is a Collection, and 10 otherwise.
 */
public fun <T> Iterable<T>.h(): Int = collectionSizeOrDefault(10)

/**
 * Counts by iterating the range, so 1..5 gives 5 and an empty range gives 0.
 */
public fun IntRange.i(): Int = count()

/**
 * Returns an empty list when the receiver is empty.
 */
public fun <T> List<T>.j(): List<T> = dropLast(1)

// defaultMask: bit 2 takes the default separator, bit 16 the default limit, bit 64 the default transform
public fun <T> Iterable<T>.k(
    buffer: StringBuilder,
    separator: String,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): Appendable = joinTo(
    buffer,
    if (defaultMask and 2 != 0) ", " else separator,
    limit = if (defaultMask and 16 != 0) -1 else 0,
    transform = if (defaultMask and 64 != 0) null else transform
)

// defaultMask: bits 1, 2 and 4 take the default separator, prefix and postfix, bit 8 the default limit,
// bit 32 the default transform
public fun <T> Iterable<T>.l(
    separator: String,
    prefix: String,
    postfix: String,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): String = joinToString(
    if (defaultMask and 1 != 0) ", " else separator,
    if (defaultMask and 2 != 0) "" else prefix,
    if (defaultMask and 4 != 0) "" else postfix,
    limit = if (defaultMask and 8 != 0) -1 else 0,
    transform = if (defaultMask and 32 != 0) null else transform
)

public fun m(element: Float?): List<Float> = listOfNotNull(element)

/**
 * Returns null for an empty list.
 */
public fun <T : Comparable<T>> ArrayList<T>.n(): T? = minOrNull()

public fun <T> MutableCollection<in T>.o(elements: Iterable<T>) {
    removeAll(elements)
}

public fun <T> MutableCollection<in T>.p(elements: Sequence<T>) {
    removeAll(elements)
}

public fun <T> MutableCollection<in T>.q(elements: Array<out T>) {
    removeAll(elements)
}

public fun <T> MutableList<T>.r(predicate: (T) -> Boolean) {
    removeAll(predicate)
}

/**
 * Removes the last element and does nothing on an empty list.
 */
public fun <T> ArrayList<T>.s() {
    removeLastOrNull()
}

/**
 * Keeps only the elements that also appear in the given iterable.
 */
public fun <T> PersistentSet.Builder<T>.t(elements: Iterable<T>) {
    retainAll(elements)
}

public fun ArrayList<Long>.u(): LongArray {
    return toLongArray()
}

public fun <T, R> TreeSet<T>.v(transform: (List<T>) -> R) {
    windowed(2, transform = transform)
}

/**
 * Pairs elements by position, so the result is as long as the shorter input.
 */
public fun <T, R> Iterable<T>.w(other: ArrayList<R>): List<Pair<T, R>> = zip(other)
