/*
 * A package-private class with an empty body and no members.
 */
package com.belmerex.common.adapter;

class EmptySpacer {

}
