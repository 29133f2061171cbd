/*
 * Turns text into a QR code bitmap with the zxing QRCodeWriter, using this component's colours,
 * error-correction level and margin. The code can be drawn into an Image, an AnimationImage or a
 * Canvas, returned as Base64 PNG text, or saved to a file on a background task. Every output goes
 * through renderQrBitmap and then encodeQrBitmap. The drawing paths scale the size by screen
 * density, while the byte and file paths use the given pixel size. When a target has no size yet,
 * drawing retries through a task posted 100 ms later, up to three times.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.appinventor.components.runtime.errors.IllegalArgumentError;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成器
 *
 */
public class QRCodeGenerator extends AndroidNonvisibleComponent {

  /**
   * Both colours are ARGB ints written into every pixel, so their alpha is kept in the bitmap.
   */
  private int backgroundColor = Color.WHITE;
  private int foregroundColor = Color.BLACK;
  /**
   * Holds a level from 1 to 4, which renderQrBitmap maps to L, M, Q and H. The default 2 gives M.
   */
  private int errorCorrection = 2;
  /**
   * Quiet-zone size handed to zxing as the MARGIN hint. The setter keeps it between 0 and 5.
   */
  private int margin = 1;

  // 创建组件时要调用父级的容器。
  public QRCodeGenerator(ComponentContainer container) {
    super(container.$form());
  }


  /**
   * 渲染二维码，density为true时按屏幕密度放大尺寸
   */
  private Bitmap renderQrBitmap(String content, int width, int height, boolean density) {
    //渲染成位图
    float p = density ? form.getResources().getDisplayMetrics().density : 1.0F;
    // With density 2.0, a 150x150 target becomes a 300x300 bitmap. The cast drops fractions, so
    // 101 at density 1.5 becomes 151. Any level other than 1, 2 or 3 falls through to H.
    return encodeQrBitmap(content, (int) (width * p), (int) (height * p), "UTF-8",
        errorCorrection == 1 ? ErrorCorrectionLevel.L : errorCorrection == 2 ? ErrorCorrectionLevel.M : errorCorrection == 3 ? ErrorCorrectionLevel.Q : ErrorCorrectionLevel.H,
        margin, foregroundColor, backgroundColor);
  }

  /**
   * Encode QR Bitmap.
   *
   * @param content         encode content
   * @param width           code pixel width
   * @param height          code pixel height
   * @param characterSet    character set
   * @param ecLevel         error correction level
   * @param margin          margin, ignored if negative
   * @param foregroundColor color of the code modules
   * @param backgroundColor color of the background
   * @return Bitmap
   */
  private Bitmap encodeQrBitmap(String content, int width, int height, @Nullable String characterSet, @Nullable ErrorCorrectionLevel ecLevel, @Nullable int margin, @ColorInt int foregroundColor, @ColorInt int backgroundColor) {
    // Empty or null content gives null, and callers check for null before using the bitmap.
    if (TextUtils.isEmpty(content)) {
      return null;
    }

    // Callers already reject sizes below 1, and this check also turns negative sizes into null.
    if (width < 0 || height < 0) {
      return null;
    }

    try {
      Map<EncodeHintType, Object> hint = new HashMap<>();
      if (!TextUtils.isEmpty(characterSet))
        hint.put(EncodeHintType.CHARACTER_SET, characterSet);
      if (ecLevel != null)
        hint.put(EncodeHintType.ERROR_CORRECTION, ecLevel);
      // A negative margin leaves the hint unset, so zxing uses its own default quiet zone.
      if (margin >= 0) {
        hint.put(EncodeHintType.MARGIN, margin);
      }

      //编码内容, 编码类型, 生成图片宽度, 生成图片高度, 设置参数
      BitMatrix bitMatrix = new QRCodeWriter().encode(content,
          BarcodeFormat.QR_CODE, width, height, hint);

      //二维矩阵转为一维像素数组
      int[] pixels = new int[width * height];
      // Each output pixel reads the matrix cell at the same coordinates, and rows are laid end to
      // end. In a 200-wide image, pixel (3, 2) goes to index 2 * 200 + 3 = 403.
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (bitMatrix.get(x, y)) {
            pixels[y * width + x] = foregroundColor;
          } else {
            pixels[y * width + x] = backgroundColor;
          }
        }
      }

      //通过像素数组生成bitmap
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // The stride equals the width because the pixel array has no padding between rows.
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      // An encoding failure is reported through OnError with code -1, and the method then returns
      // null.
      OnError(-1, e.getMessage());
    }

    return null;
  }

  /**
   * Draws the code into an Image sized by its Width and Height. retries counts how many more
   * delayed attempts remain while that size is not yet positive.
   */
  void drawToImage(String content, Image image, int retries) {
    if (TextUtils.isEmpty(content)) {
      // Empty content clears the picture instead of drawing one.
      image.setImageBytes(new byte[0]);
      return;
    }

    int width = image.Width();
    int height = image.Height();
    if (width <= 0 || height <= 0) {
      // Clears the image and runs this method again after 100 ms with one fewer retry. Starting
      // from 3, this gives at most four attempts before the exception below.
      if (retries > 0) {
        image.setImageBytes(new byte[0]);
        new Handler().postDelayed(new DrawImageTask(this, content, image, retries - 1), 100);
        return;
      }

      throw new IllegalStateException("需要先为图像组件设置宽和高");
    }

    ByteArrayOutputStream imgBytes = new ByteArrayOutputStream();
    Bitmap bitmap = renderQrBitmap(content, width, height, true);
    // If rendering or compression fails, nothing is set, so the image keeps what it showed.
    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgBytes)) {
      image.setImageBytes(imgBytes.toByteArray());
    }
  }

  /**
   * Same flow as drawToImage, but aimed at an AnimationImage, with false passed along to
   * setImageBytes.
   */
  void drawToAnimationImage(String content, AnimationImage animationImage, int retries) {
    if (TextUtils.isEmpty(content)) {
      animationImage.setImageBytes(new byte[0], false);
      return;
    }

    int width = animationImage.Width();
    int height = animationImage.Height();
    if (width <= 0 || height <= 0) {
      if (retries > 0) {
        animationImage.setImageBytes(new byte[0], false);
        new Handler().postDelayed(new DrawAnimationImageTask(this, content, animationImage, retries - 1), 100);
        return;
      }

      throw new IllegalStateException("需要先为图像组件设置宽和高");
    }

    ByteArrayOutputStream imgBytes = new ByteArrayOutputStream();
    Bitmap bitmap = renderQrBitmap(content, width, height, true);
    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgBytes)) {
      animationImage.setImageBytes(imgBytes.toByteArray(), false);
    }
  }

  /**
   * Takes its size from the canvas view rather than from component properties. getSize fills the
   * array with the width and then the height.
   */
  void drawToCanvas(String content, Canvas canvas, int retries) {
    if (TextUtils.isEmpty(content)) {
      canvas.setImageBytes(new byte[0], false);
      return;
    }

    Canvas.CanvasView cv = (Canvas.CanvasView) canvas.getView();
    int[] size = new int[2];
    cv.getSize(size);

    int width = size[0];
    int height = size[1];
    if (width <= 0 || height <= 0) {
      if (retries > 0) {
        canvas.setImageBytes(new byte[0], false);
        new Handler().postDelayed(new DrawCanvasTask(this, content, canvas, retries - 1), 100);
        return;
      }

      throw new IllegalStateException("需要先为画布设置宽和高");
    }

    ByteArrayOutputStream imgBytes = new ByteArrayOutputStream();
    Bitmap bitmap = renderQrBitmap(content, width, height, true);
    if (bitmap != null) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgBytes);
      canvas.setImageBytes(imgBytes.toByteArray(), false);
    }
  }

  /**
   * Renders at the exact requested pixel size with no density scaling. Returns null when the
   * content is empty or encoding fails.
   */
  byte[] toPngBytes(String content, int width, int height) {
    if (width < 1 || height < 1) {
      throw new IllegalArgumentError("图片的宽高必须大于 0 ");
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Bitmap bitmap = renderQrBitmap(content, width, height, false);
    return bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos) ? bos.toByteArray() : null;
  }

  /**
   * 生成二维码
   */
  public String ToBase64String(String content, int width, int height) {
    byte[] pngBytes = toPngBytes(content, width, height);
    // NO_WRAP keeps the Base64 text on one line. A null PNG result becomes the empty string.
    return pngBytes != null ? Base64.encodeToString(pngBytes, Base64.NO_WRAP) : "";
  }

  /**
   * 生成二维码
   */
  public void ToImage(String content, Image image) {
    // 3 is the number of delayed retries allowed while the image has no size.
    drawToImage(content, image, 3);
  }

  /**
   * 生成二维码
   */
  public void ToImage(String content, AnimationImage image) {
    drawToAnimationImage(content, image, 3);
  }

  /**
   * 生成二维码
   */
  public void ToImage(String content, Canvas canvas) {
    drawToCanvas(content, canvas, 3);
  }

  /**
   * 保存图片
   */
  public void SaveFile(String path, String content, int width, int height) {
    if (width < 1 || height < 1) {
      throw new IllegalArgumentError("图片的宽高必须大于 0 ");
    }

    // Asset paths are rejected through the OnError event instead of an exception.
    if (File.isAsset(path)) {
      OnError(-1, "不能保存文件到素材");
      return;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Bitmap bitmap = renderQrBitmap(content, width, height, false);
    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
      // The PNG is compressed into bos on the calling thread, and only writing it to path happens
      // in SaveQrCodeTask on another thread.
      AsynchUtil.runAsynchronously(new SaveQrCodeTask(this, path, bos));
    }
  }

  /**
   * 错误返回
   */
  public void OnError(int errorCode, String message) {

    EventDispatcher.dispatchEvent(this, "OnError", errorCode, message);
  }

  /**
   * 编码等级 1.低 2.中 3.高 4.最高
   */
  public int ErrorCorrection() {

    return errorCorrection;
  }

  /**
   * 编码等级 1.低 2.中 3.高 4.最高
   */
  public void ErrorCorrection(int ErrorCorrection) {

    // Values outside 1 to 4 are ignored, and the previous level stays.
    if (ErrorCorrection > 0 && ErrorCorrection < 5) {
      this.errorCorrection = ErrorCorrection;
    }
  }

  /**
   * 外边距（留白）
   */
  public int Margin() {
    return margin;
  }

  /**
   * 外边距（留白）
   */
  public void Margin(int Margin) {
    // Only 0 to 5 are accepted. Any other value keeps the current margin.
    if (Margin >= 0 && Margin < 6) {
      this.margin = Margin;
    }
  }

  /**
   * 背景颜色
   */
  public int BackgroundColor() {
    return this.backgroundColor;
  }

  /**
   * 背景颜色
   */
  public void BackgroundColor(int backgroundColor) {
    // Any int is stored unchecked, and encodeQrBitmap uses it as is for every background pixel.
    this.backgroundColor = backgroundColor;
  }

  /**
   * 二维码颜色
   */
  public int ForegroundColor() {
    return this.foregroundColor;
  }

  /**
   * 二维码颜色
   */
  public void ForegroundColor(int foregroundColor) {
    this.foregroundColor = foregroundColor;
  }
}
