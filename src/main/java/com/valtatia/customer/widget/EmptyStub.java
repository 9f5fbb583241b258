/*
 * Declares an empty package-private class with no members.
 */
package com.valtatia.customer.widget;

class EmptyStub {

}
