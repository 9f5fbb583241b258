/*
 * Returns a list's size, counting a null list as 0.
 */
package com.valtatia.customer.util;

import java.util.List;

public class ListUtils {

    public static int sizeOf(List list) {
        if(list==null) {
            return 0;
        } else {
            return list.size();
        }
    }
}
