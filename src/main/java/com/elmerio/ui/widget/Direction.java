package com.elmerio.ui.widget;

/**
 * The sides of a SwipyRefreshLayout a pull may start from: TOP refreshes, BOTTOM loads more.
 */
public enum Direction {
    TOP,
    BOTTOM,
    BOTH
}
