/*
 * Serializable video record that turns its resolution text into a Point on first use. Because that
 * Point is transient, a deserialized copy rebuilds it on its next getResolution call.
 */
package com.elmerio.model.item;

import android.graphics.Point;

import com.elmerio.utils.NumberParser;

import java.io.Serializable;

public class TrackVideoItem implements Serializable {
  public int getUnlock() {
    return unlock;
  }

  public void setUnlock(int unlock) {
    this.unlock = unlock;
  }

  public int getIs_private() {
    return is_private;
  }

  public void setIs_private(int is_private) {
    this.is_private = is_private;
  }

  private int unlock;
  private int is_private;


  private String url;
  private String cover_url;
  private String resolution;
  // 由 resolution ("宽x高") 解析得到，不参与序列化
  private transient Point realResolution;


  public String getUrl() {
    return url;
  }

  public String getCover_url() {
    return cover_url;
  }

  /**
   * Splits on x and parses the first two parts with 0 as the fallback, so 1280x720 gives (1280,
   * 720). A null resolution, or one without an x, returns null and is parsed again on the next
   * call.
   */
  public Point getResolution() {
    if (realResolution==null) {
      if (resolution != null) {
        String[] ss = resolution.split("x");
        if (ss.length >= 2) {
          realResolution = new Point();
          realResolution.x = NumberParser.parseInt(ss[0], 0);
          realResolution.y = NumberParser.parseInt(ss[1], 0);
        }
      }
    }
    return realResolution;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setCover_url(String cover_url) {
    this.cover_url = cover_url;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }
}
