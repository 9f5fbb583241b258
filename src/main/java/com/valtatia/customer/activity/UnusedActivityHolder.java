/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valtatia.customer.activity;

class UnusedActivityHolder {
}
