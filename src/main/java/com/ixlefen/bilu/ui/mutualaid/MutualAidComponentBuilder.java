/*
 * Declares an empty public interface with no methods, constants or supertypes.
 */
package com.ixlefen.bilu.ui.mutualaid;

public interface MutualAidComponentBuilder {
}
