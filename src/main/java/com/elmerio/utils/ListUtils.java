/*
 * Null-safe emptiness test that is true for a null list or a list with no elements.
 */
package com.elmerio.utils;

import java.util.List;

public class ListUtils {
  public static boolean isNullOrEmpty(List list) {
    return list == null || list.isEmpty();
  }
}
