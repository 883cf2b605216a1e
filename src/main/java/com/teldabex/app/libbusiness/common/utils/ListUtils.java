/*
 * Copies the array into a new ArrayList, so the result can grow or shrink, unlike the fixed-size
 * Arrays.asList view.
 */
package com.teldabex.app.libbusiness.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {
    public static <T> List<T> arrToList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
