/*
 * Subclasses the goddess list fragment without adding or overriding anything.
 */
package com.elmerio.himainstub.home.feed;

import com.elmerio.himainstub.home.goddess.GoddessListFragment;

public class HomeFeedItem extends GoddessListFragment {
}
