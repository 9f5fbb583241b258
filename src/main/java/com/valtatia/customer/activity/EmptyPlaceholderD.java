/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.valtatia.customer.activity;

class EmptyPlaceholderD {
}
