/*
 * Runs Tesseract over fixed pixel rectangles of one scanned image: a title strip, nine stacked
 * field rows and a tall block below them. The image is first passed to ImageUtils.zoomImage when
 * its width is not 2590, so the coordinates line up. Each region's text goes through a TextUtils
 * cleaner chosen for that region and is stored under a numbered key, and the map and elapsed
 * milliseconds are printed last.
 */
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.ITesseract;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public class Main {

  public static void main(String[] args) throws Exception {
    long s = System.currentTimeMillis();

    // A HashMap does not keep insertion or key order, so the numeric prefixes in the keys are the
    // only guide to field order in the printed map.
    Map<String, String> resultMap = new HashMap<>();

    // 识别区域的宽 / 高
    int areaWidth  = 1978; //cols
    // Row i starts at fromY + i * areaHeight, so the ninth row (i = 8) starts at 285 + 8 * 245 =
    // 2245 and ends at 2490, exactly where the block region begins.
    int areaHeight = 245; //rows

    int fromX = 476;
    int fromY = 285;

    File imageFile = new File("/home/user/ocr/bdc2.jpg");
    if (!imageFile.exists()) {
      System.out.println("======== don't find this file! ========");
      return;
    }

    //图片缩放
    BufferedImage img = ImageIO.read(imageFile);
    // Only the width is compared, so an image that is already 2590 wide is used at its own height.
    if (img.getWidth() != 2590) {
      imageFile = ImageUtils.zoomImage(imageFile, 2590, 3903);
    }

    //利用tess4j库获取识别后的文字
    ITesseract iTesseract = new Tesseract();
    iTesseract.setDatapath("./tessdata/");
    iTesseract.setLanguage("eng+chi_sim");

    try {
      // 标题行
      String rslt0 = iTesseract.doOCR(imageFile, new Rectangle(50, 40, 2425, areaHeight));
      resultMap.put("0-不动产权", TextUtils.formatHeader(rslt0));
      System.out.println(TextUtils.clearFormat(rslt0));

      // 逐行识别各字段
      for (int i = 0; i < 9; ++i) {
        String rslt = iTesseract.doOCR(imageFile, new Rectangle(fromX, fromY + i * areaHeight, areaWidth, areaHeight));
        switch (i) {
          case 0: {
            resultMap.put("1-权利人", TextUtils.clearFormat(rslt));
            break;
          }
          case 1: {
            resultMap.put("2-共有情况", TextUtils.formatShare(rslt));
            break;
          }
          case 2: {
            resultMap.put("3-坐落", TextUtils.formatAddress(rslt));
            break;
          }
          case 3:
            resultMap.put("4-不动产单元号", TextUtils.clearFormat(rslt));
            break;
          case 4:
            resultMap.put("5-权利类型", TextUtils.clearFormat(rslt));
            break;
          case 5:
            resultMap.put("6-权利性质", TextUtils.clearFormat(rslt));
            break;
          case 6:
            resultMap.put("7-用途", TextUtils.clearFormat(rslt));
            break;
          case 7:
            resultMap.put("8-面积", TextUtils.clearFormat(rslt));
            break;
          case 8:
            resultMap.put("9-使用期限", TextUtils.clearFormat(rslt));
            break;
        }
      }


      // 权利其他状况区域
      String rslt11 = iTesseract.doOCR(imageFile, new Rectangle(fromX, 2490, areaWidth, 1300));
      // The region holds several lines, so each line is cleaned against clearFormat's 120-character
      // limit on its own.
      StringBuilder other = new StringBuilder();
      for (String line : rslt11.split("\n")) {
        other.append(TextUtils.clearFormat(line));
      }
      resultMap.put("10-权利其他状况", other.toString());

      System.out.println(resultMap.toString());

      long e = System.currentTimeMillis();
      System.out.println("用时: " + (e - s));
    } catch (TesseractException e) {
      // On failure only the stack trace is printed, and the map and timing lines are skipped.
      e.printStackTrace();
    }

  }
}
