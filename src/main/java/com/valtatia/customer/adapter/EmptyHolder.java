/*
 * Declares an empty package-private class with no members of its own.
 */
package com.valtatia.customer.adapter;

class EmptyHolder {

}
