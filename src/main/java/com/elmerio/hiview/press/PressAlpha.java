/*
 * Holds the pressed-state alpha that most Hi views read on each press.
 */
package com.elmerio.hiview.press;

public class PressAlpha {
    static public float pressedAlpha = 0.7f;
}
