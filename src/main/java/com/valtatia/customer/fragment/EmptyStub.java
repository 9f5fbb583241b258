/*
 * Declares an empty package-private class, holding no fields or methods.
 */
package com.valtatia.customer.fragment;

class EmptyStub
{

}
