/*
 * An empty package-private class, declaring no fields or methods.
 */
package com.belmerex.common.adapter;

class EmptyMarker {

}
