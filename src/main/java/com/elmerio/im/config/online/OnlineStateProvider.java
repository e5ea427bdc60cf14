package com.elmerio.im.config.online;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state texts for NIM UIKit; the app shows none (its chat runs on Hyphenate).
 */
public class OnlineStateProvider implements OnlineStateContentProvider {
}
