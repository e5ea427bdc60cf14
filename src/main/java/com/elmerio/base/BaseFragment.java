/*
 * Common fragment base type; it adds nothing to Fragment.
 */
package com.elmerio.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
