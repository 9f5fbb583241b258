/*
 * Receives coordinates as a 3D point, a 2D point or a rectangle given by its four float edges.
 */
package com.valtatia.customer.widget;

public interface CoordinateListener {

    void setPoint3D(float x, float y, float z);

    void setPoint2D(float x, float y);

    void setRect(float bottom, float top, float left, float right);
}
