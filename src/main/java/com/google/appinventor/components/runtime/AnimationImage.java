/*
 * Shows an animated image through an AnimatedImageView and turns its click, long-click, touch,
 * start and stop callbacks into component events. Image bytes come either from a media path
 * (Picture) or from a Base64 string, and both reach the view through the same load sequence. The
 * first successful load prepares the view and applies the stored loop count, and later loads reuse
 * the prepared view. If StartOnLoaded is set, playback starts after each load. Touch events are
 * also passed on to a parent arrangement, so that arrangement gets TouchDown, Dragged and TouchUp
 * for touches on this image.
 */
package com.google.appinventor.components.runtime;

import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.appinventor.components.runtime.util.HoneycombUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.SdkLevel;

import java.io.IOException;

/**
 * 动画图片的放置处
 */
public final class AnimationImage extends AndroidViewComponent implements View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {
  private final AnimatedImageView animatedView;

  private String picture;
  private double rotationAngle = 0;

  private boolean startOnLoaded = true;
  /**
   * Held here until the first load prepares the view, and then pushed to it. LoopCount(int) only
   * forwards the value once prepared is true.
   */
  private int loopCount = -1;

  /**
   * Becomes true on the first successful load and stays true, so prepare() and the initial
   * setLoopCount run once per component.
   */
  private boolean prepared = false;

  public AnimationImage(ComponentContainer container) {
    super(container);
    this.picture = "";
    this.animatedView = new AnimatedImageView(container);
    this.animatedView.setFocusable(true);
    this.animatedView.setOnClickListener(this);
    this.animatedView.setOnLongClickListener(this);
    this.animatedView.setOnTouchListener(this);
    this.animatedView.setAnimationStartListener(new AnimationStartListener(this));
    this.animatedView.setAnimationStopListener(new AnimationImageStopListener(this));
    container.$add(this);
  }

  /**
   * 动画开始时事件处理程序。
   */
  public void AnimationStart() {
    EventDispatcher.dispatchEvent(this, "AnimationStart");
  }

  /**
   * 动画停止时事件处理程序。
   */
  public void AnimationStop() {
    EventDispatcher.dispatchEvent(this, "AnimationStop");
  }

  /**
   * 当`AnimationImage`被点击时触发的事件处理程序。
   */
  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }

  /**
   * 将 Base64 编码的数据转为图片。
   */
  public void FromBase64String(String str) {
    // A prefix such as "data:image/gif;base64," is cut off, and input without a
    // comma is decoded whole.
    int index = str.indexOf(',');
    if (index >= 0) {
      str = str.substring(index + 1);
    }
    // Passes startIfNeeded as true, so a Base64 load follows StartOnLoaded just as Picture does.
    setImageBytes(Base64.decode(str, Base64.DEFAULT), true);
  }

  /**
   * 返回动画图片的动画时长（毫秒）。
   */
  public int GetDuration() {
    return this.animatedView.getDuration();
  }

  /**
   * 当`AnimationImage`被长按时触发的事件处理程序。
   */
  public boolean LongClick() {
    return EventDispatcher.dispatchEvent(this, "LongClick");
  }

  /**
   * 指定动画播放的次数，-1为不限次数。
   */
  public int LoopCount() {
    return this.loopCount;
  }

  public void LoopCount(int count) {
    this.loopCount = count;
    // Before any image is loaded, the count is only stored and is applied by the prepare step of
    // the first load.
    if (this.prepared) {
      this.animatedView.setLoopCount(count);
    }
  }

  /**
   * 暂停动画。
   */
  public void Pause() {
    this.animatedView.pause();
  }

  /**
   * 动画图片的**picture**是动画图片显示的图片名称。
   */
  public String Picture() {
    return this.picture;
  }

  public void Picture(final String path) {
    // The field is updated before the read, so after a failed load Picture() still returns the new
    // path.
    this.picture = path == null ? "" : path;

    try {
      // Repeats the load sequence of setImageBytes with start allowed. A read failure raises error
      // 701 with the path, and the prepare and start steps are skipped.
      this.animatedView.loadBytes(MediaUtil.readMediaBytes(this.container.$form(), path));
      if (!prepared) {
        prepared = true;
        animatedView.prepare();
        animatedView.setLoopCount(loopCount);
      }
      if (startOnLoaded) {
        animatedView.start();
      }
    } catch (IOException e) {
      container.$form().dispatchErrorOccurredEvent(AnimationImage.this, "Picture",
          701, path);
    }
  }

  /**
   * 如果组件正在播放，则为true，否则为false；
   */
  public boolean Playing() {
    return this.animatedView.isPlaying();
  }

  /**
   * 组件将按此角度旋转。
   */
  public double RotationAngle() {
    return this.rotationAngle;
  }

  public void RotationAngle(double degrees) {
    // Setting the same angle again does nothing. Below Honeycomb an error is raised and the stored
    // angle is left unchanged, so RotationAngle() keeps reporting the old value.
    if (rotationAngle != degrees) {
      if (SdkLevel.getLevel() < SdkLevel.LEVEL_HONEYCOMB) {
        container.$form().dispatchErrorOccurredEvent(this, "RotationAngle",
            3001);
      } else {
        HoneycombUtil.viewSetRotate(animatedView, degrees);
        rotationAngle = degrees;
      }
    }
  }

  /**
   * 指定动画如何适应组件的尺寸。如果`ScalePictureToFit`为真，则动画拉伸以填满容器的高度和宽度；如果为false，则动画按原比例缩放并居中显示。
   */
  public void ScalePictureToFit(boolean scalePictureToFit) {
    if (scalePictureToFit) {
      animatedView.setScaleType(ImageView.ScaleType.FIT_XY);
    } else {
      animatedView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
  }

  /**
   * 将动画移动到指定的时间位置 （以毫秒为单位）。
   */
  public void SeekTo(int ms) {
    this.animatedView.seekTo(ms);
  }

  /**
   * 启动动画。
   */
  public void Start() {
    this.animatedView.start();
  }

  /**
   * 指定动画加载后是否自动播放。
   */
  public void StartOnLoaded(boolean startWhenLoaded) {
    this.startOnLoaded = startWhenLoaded;
  }

  public boolean StartOnLoaded() {
    return this.startOnLoaded;
  }

  /**
   * 把动画图片的对象转换为Base64字符串。
   */
  public String ToBase64String() {
    return this.animatedView.toBase64String();
  }

  /**
   * 当Animation被触摸时运行的事件处理程序。信号返回了一个布尔值。
   */
  public boolean TouchDown() {
    return EventDispatcher.dispatchEvent(this, "TouchDown");
  }

  /**
   * 当组件停止被触摸时运行的事件处理程序。信号返回了一个布尔值。
   */
  public boolean TouchUp() {
    return EventDispatcher.dispatchEvent(this, "TouchUp");
  }

  /**
   * Shared loader. It loads the bytes, prepares the view only once, and starts playback only when
   * both the caller allows it and StartOnLoaded is true.
   */
  void setImageBytes(byte[] imageBytes, boolean startIfNeeded) {
    this.animatedView.loadBytes(imageBytes);
    if (!prepared) {
      prepared = true;
      animatedView.prepare();
      animatedView.setLoopCount(loopCount);
    }
    if (startIfNeeded && startOnLoaded) {
      animatedView.start();
    }
  }

  public String getContentDescription() {
    CharSequence contentDescription = animatedView.getContentDescription();
    // An unset description is returned as an empty string rather than null.
    return (contentDescription == null) ? "" : contentDescription.toString();
  }

  public View getView() {
    return this.animatedView;
  }

  public void onClick(View view) {
    Click();
  }

  public boolean onLongClick(View view) {
    return LongClick();
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Stays false for moves and other actions, because only down and up or cancel actions dispatch
    // an event.
    boolean handled = false;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        handled = TouchDown();
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_CANCEL:
        handled = TouchUp();
        break;
    }

    // The parent arrangement receives the negation of this component's handler result as its
    // priorHandled value.
    if (container instanceof ArrangementBase) {
      ((ArrangementBase) container).onTouch(!handled, event);
    }
    // Returning false leaves the event to the view, so its click and long-click listeners still
    // fire.
    return false;
  }

  public void setContentDescription(String description) {
    animatedView.setContentDescription(description);
  }
}
