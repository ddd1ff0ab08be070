/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belmerex.common.adapter;

class EmptyPlaceholder {
}
