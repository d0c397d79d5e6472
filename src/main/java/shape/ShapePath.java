/*
 * Holds a named, indexed path shape with a hidden flag and turns it into a ShapeContent for a
 * given drawable and layer; that content receives this object and reads its data back through the
 * getters.
 */
package shape;

import com.oplus.anim.AnimationDrawable;

import animatable.ShapePathData;
import content.DrawingContent;
import content.ShapeContent;
import layer.BaseLayer;
import utils.LottieLog;

/**
 * 承载路径数据的可绘制图形模型，属于内容模型中的路径类型。
 * 持有路径名、索引以及 ShapePathData，
 * 用于后续解析为 ShapeContent 参与渲染。
 */
public class ShapePath implements ContentModel {
  public final String name;
  /** 图形索引 */
  public final int index;
  public final ShapePathData shape;
  public final boolean hidden;

  public ShapePath(String name, int index, ShapePathData shape, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shape = shape;
    this.hidden = hidden;
  }

  /** 将形状路径模型转换为可绘制的 ShapeContent */
  @Override public DrawingContent toContent(AnimationDrawable drawable, BaseLayer layer) {
    if (LottieLog.DEBUG) {
      LottieLog.debug("ShapePath to ShapeContent, layer = " + layer);
    }
    // A new ShapeContent is built on every call; nothing is cached here.
    return new ShapeContent(drawable, layer, this);
  }

  // Getters：读取路径名、形状数据和隐藏状态
  public String getName() {
    return name;
  }

  public ShapePathData getShape() {
    return shape;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    // The index appears here, while the shape data and the hidden flag are left out.
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}
