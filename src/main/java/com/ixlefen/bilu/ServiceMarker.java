/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.ixlefen.bilu;

public interface ServiceMarker {
}
