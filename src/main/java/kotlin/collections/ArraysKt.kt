/*
 * Provides top-level array extensions, each of which hands its work straight to one standard
 * library call for sorting, searching, copying, filling, dropping or joining. No function shares
 * state with another. The file-level suppression lets the code refer to Symbol, which is not
 * public outside its library.
 */
@file:JvmName("ArraysKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * Returns a new sorted list and leaves the receiver array unchanged.
 */
public fun <T> Array<out T>.A(comparator: Comparator<in T>): List<T> = sortedWith(comparator)

/**
 * The array must already be sorted ascending. On a miss the result is minus the insertion point
 * minus one, so searching 2.5 in [1, 2, 3] gives -3.
 */
public fun FloatArray.a(element: Float): Int = binarySearch(element)

/**
 * Copies indices startIndex until endIndex into destination, starting at destinationOffset.
 * Out-of-range indices throw IndexOutOfBoundsException.
 */
public fun CharArray.b(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun FloatArray.c(destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun IntArray.d(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun LongArray.e(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun ShortArray.f(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Writes to the start of destination, because destinationOffset keeps its default of zero.
 */
public fun ByteArray.g(destination: ByteArray, startIndex: Int, endIndex: Int) {
    copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

public fun LongArray.h(destination: LongArray, destinationOffset: Int) {
    copyInto(destination, destinationOffset)
}

// defaultMask: bit 2 takes the default destinationOffset, bit 8 the default endIndex
public fun FloatArray.i(destination: FloatArray, destinationOffset: Int, endIndex: Int, defaultMask: Int): FloatArray =
    copyInto(
        destination,
        if (defaultMask and 2 != 0) 0 else destinationOffset,
        0,
        if (defaultMask and 8 != 0) size else endIndex
    )

// defaultMask: bit 2 takes the default destinationOffset, bit 8 the default endIndex
public fun IntArray.j(destination: IntArray, destinationOffset: Int, endIndex: Int, defaultMask: Int): IntArray =
    copyInto(
        destination,
        if (defaultMask and 2 != 0) 0 else destinationOffset,
        0,
        if (defaultMask and 8 != 0) size else endIndex
    )

// defaultMask: bit 2 takes the default destinationOffset, bit 8 the default endIndex
public fun <T> Array<out T>.k(destination: Array<T>, destinationOffset: Int, endIndex: Int, defaultMask: Int): Array<T> =
    copyInto(
        destination,
        if (defaultMask and 2 != 0) 0 else destinationOffset,
        0,
        if (defaultMask and 8 != 0) size else endIndex
    )

/**
 * Returns every element after the first two, so an array of two or fewer elements gives an empty
 * list.
 */
public fun <T> Array<out T>.l(): List<T> = drop(2)

public fun FloatArray.m() {
    fill(0.0f)
}

// defaultMask: bit 4 takes the default toIndex
public fun IntArray.n(element: Int, toIndex: Int, defaultMask: Int) {
    // Fills indices 0 until toIndex, or the whole array when bit 4 is set. For example, mask 4 on
    // a size-5 array fills all five slots.
    fill(element, 0, if (defaultMask and 4 != 0) size else toIndex)
}

public fun LongArray.o() {
    // Overwrites every slot with the same fixed Long constant.
    fill(-9187201950435737472L)
}

public fun Array<Any?>.p(symbol: Symbol) {
    fill(symbol)
}

/**
 * Returns null when the array is empty.
 */
public fun IntArray.q(): Int? {
    return getOrNull(0)
}

/**
 * Separates elements with ", " inside angle brackets, so [1, 2] with a to-text transform appends
 * <1, 2>.
 */
public fun <T> Array<out T>.r(buffer: StringBuilder, transform: (T) -> CharSequence) {
    joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

public fun <T> Array<out T>.s(): String {
    return joinToString()
}

/**
 * Sorts only the prefix 0 until toIndex in place. Later elements keep their positions, and a
 * toIndex past size throws.
 */
public fun FloatArray.t(toIndex: Int) {
    sort(0, toIndex)
}

public fun IntArray.u(toIndex: Int) {
    sort(0, toIndex)
}

public fun LongArray.v(toIndex: Int) {
    sort(0, toIndex)
}

/**
 * Sorts the prefix 0 until toIndex in place, from largest to smallest.
 */
public fun FloatArray.w(toIndex: Int) {
    sortDescending(0, toIndex)
}

public fun IntArray.x(toIndex: Int) {
    sortDescending(0, toIndex)
}

public fun LongArray.y(toIndex: Int) {
    sortDescending(0, toIndex)
}

public fun <T> Array<out T>.z(comparator: Comparator<in T>, toIndex: Int) {
    sortWith(comparator, 0, toIndex)
}
