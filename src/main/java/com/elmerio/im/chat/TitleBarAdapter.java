/*
 * Lets an app TitleView stand in for the library's EaseTitleBar: on attach it hides the bar's own
 * children and adds the TitleView, and each delegate call after that forwards to the matching
 * TitleView method.
 */
package com.elmerio.im.chat;

import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseTitleBarDelegate;
import com.elmerio.View.TitleView;

public class TitleBarAdapter implements EaseTitleBarDelegate {

  private TitleView titleView;

  public TitleBarAdapter(TitleView titleView) {
    this.titleView = titleView;
  }

  @Override
  public void onAttach(EaseTitleBar titleBar) {
    for (int i = 0; i < titleBar.getChildCount(); i++) {
      titleBar.getChildAt(i).setVisibility(View.GONE);
    }
    // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the TitleView spans the bar's
    // full width.
    titleBar.addView(titleView, -1, -2);
  }

  @Override
  public void setLeftImageResource(int resId) {
    titleView.setLeftImage(resId);
  }

  @Override
  public void setLeftLayoutClickListener(View.OnClickListener listener) {
    titleView.setOnLeftClickListener(listener);
  }

  @Override
  public void setLeftLayoutVisibility(int visibility) {
    // Only the left image is toggled, not a whole left layout; the right side below works the same
    // way.
    titleView.getLeftImage().setVisibility(visibility);
  }

  @Override
  public void setRightImageResource(int resId) {
    titleView.setRightImage(resId);
  }

  @Override
  public void setRightLayoutClickListener(View.OnClickListener listener) {
    titleView.setOnRightClickListener(listener);
  }

  @Override
  public void setRightLayoutVisibility(int visibility) {
    titleView.getRightImage().setVisibility(visibility);
  }

  @Override
  public void setTitle(String title) {
    titleView.setTitle(title);
  }
}
