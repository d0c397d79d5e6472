package shape;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.oplus.anim.AnimationDrawable;

import java.util.List;

import animatable.AnimatableColor;
import animatable.AnimatableFloat;
import animatable.AnimatableInteger;
import content.DrawingContent;
import content.StrokeContent;
import layer.BaseLayer;
import utils.LottieLog;

/**
 * 描述动画中的描边形状信息，包括颜色、透明度、宽度、线帽样式、连接样式、虚线模式等动画属性。
 * 用于将矢量形状描边转换为可绘制的内容模型。
 */
public class ShapeStroke implements ContentModel {
  /** 描边形状的名称 */
  public final String name;
  /** 描边的偏移量，可为 null。 */
  @Nullable public final AnimatableFloat offset;
  /** 虚线模式列表，定义描边的虚线图案。 */
  public final List<AnimatableFloat> dashPattern;
  /** 描边颜色的动画表示 */
  public final AnimatableColor color;
  /** 描边不透明度的动画表示 */
  public final AnimatableInteger opacity;
  /** 描边宽度的动画表示 */
  public final AnimatableFloat width;
  /** 线帽样式，定义线段端点的形状 */
  public final LineCap lineCap;
  /** 线段连接样式，定义多段线在角点处的连接方式（斜接、圆角或斜切） */
  public final LineJoin lineJoin;
  /** 斜接限制值 */
  public final float miterLimit;
  /** 描边是否隐藏 */
  public final boolean hidden;

  /**
   * 构造一个描边形状描述信息。
   * @param name        描边名称标识
   * @param offset      描边偏移量，可为 null
   * @param dashPattern 虚线模式
   * @param color       描边颜色动画
   * @param opacity     描边不透明度动画
   * @param width       描边宽度动画
   * @param lineCap     线帽样式
   * @param lineJoin    线段连接样式
   * @param miterLimit  斜接限制值
   * @param hidden      描边是否隐藏
   */
  public ShapeStroke(String name, @Nullable AnimatableFloat offset, List<AnimatableFloat> dashPattern, AnimatableColor color, AnimatableInteger opacity,
      AnimatableFloat width, LineCap lineCap, LineJoin lineJoin, float miterLimit, boolean hidden) {
    this.name = name;
    this.offset = offset;
    // The list is stored as passed, not copied, so later changes to the caller's list show through
    // this field and getDashPattern().
    this.dashPattern = dashPattern;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.lineCap = lineCap;
    this.lineJoin = lineJoin;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }

  /**
   * 将此描边数据转换为 StrokeContent 内容对象，供渲染使用。
   * 在调试模式下会记录日志。
   *
   * @param drawable 动画可绘制对象
   * @param layer    所属的动画图层
   * @return 解析后的描边内容对象
   */
  @Override
  public DrawingContent toContent(AnimationDrawable drawable, BaseLayer layer) {
    if (LottieLog.DEBUG) {
      LottieLog.debug("ShapeStroke to StrokeContent, layer = " + layer);
    }
    // Each call returns a new StrokeContent holding this model and the given layer. The debug log
    // is written only when LottieLog.DEBUG is set.
    return new StrokeContent(drawable, layer, this);
  }

  public LineCap getLineCap() {
    return lineCap;
  }

  public AnimatableColor getColor() {
    return color;
  }

  /** @return 描边偏移量的动画表示，可能为 null */
  public AnimatableFloat getOffset() {
    return offset;
  }

  public LineJoin getLineJoin() {
    return lineJoin;
  }

  /** @return 虚线模式列表 */
  public List<AnimatableFloat> getDashPattern() {
    return dashPattern;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public String getName() {
    return name;
  }

  public AnimatableInteger getOpacity() {
    return opacity;
  }

  public AnimatableFloat getWidth() {
    return width;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * 描述描边线段的两个端点（起点和终点）如何绘制。
   * 对应 Android 的 Paint.Cap 枚举值，在 {@link #toPaintCap()} 方法中映射。
   */
  public enum LineCap {
    BUTT,
    ROUND,
    UNKNOWN;

    /**
     * 将线帽枚举转换为 Android 的 Paint.Cap 类型。
     * BUTT 和 ROUND 对应 Paint.Cap 的等效值，
     * UNKNOWN 默认映射为 Paint.Cap.SQUARE（正方形线帽）。
     *
     * @return 对应的 Paint.Cap 枚举值
     */
    public Paint.Cap toPaintCap() {
      // The mapping is by constant, not by ordinal or name, so reordering or renaming constants
      // does not change the Paint cap chosen.
      switch (this) {
        case BUTT:
          return Paint.Cap.BUTT;
        case ROUND:
          return Paint.Cap.ROUND;
        // UNKNOWN, or any other value, falls back to SQUARE. The line end then extends half the
        // stroke width past the end point instead of stopping flat as BUTT does.
        default:
          return Paint.Cap.SQUARE;
      }
    }
  }

  /**
   * 描述描边连接两段线条时的样式。
   * 对应 Android 的 Paint.Join 枚举值，在 {@link #toPaintJoin()} 方法中映射。
   */
  public enum LineJoin {
    MITER,
    ROUND,
    BEVEL;

    /**
     * 将线段连接枚举转换为 Android 的 Paint.Join 类型。
     * 对应关系：MITER -> Join.MITER，ROUND -> Join.ROUND，BEVEL -> Join.BEVEL。
     *
     * @return 对应的 Paint.Join 枚举值
     */
    public Paint.Join toPaintJoin() {
      // Each of the three constants has its own case, so a non-null value always returns a
      // matching Paint.Join.
      switch (this) {
        case BEVEL:
          return Paint.Join.BEVEL;
        case MITER:
          return Paint.Join.MITER;
        case ROUND:
          return Paint.Join.ROUND;
        default:
          return null;
      }
    }
  }
}
