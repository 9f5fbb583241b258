/*
 * An empty package-private class with no fields or methods.
 */
package com.valtatia.customer.adapter;

class MessageHolderBase {
}
