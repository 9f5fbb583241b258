/*
 * Shared base for the app's entity classes that makes each subclass Serializable through
 * inheritance.
 */
package com.valtatia.customer.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
}
