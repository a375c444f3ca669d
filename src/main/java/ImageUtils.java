
/*
 * Rescales an image file to an exact width and height with bilinear interpolation and writes the
 * result to a new PNG temporary file, leaving the source file untouched.
 */
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {

  /**
   * 图片缩放：按给定的宽、高缩放图片，写入新的图片文件（原图不变）
   * @param imageFile 原图
   * @param width 目标宽度
   * @param height 目标高度
   * @return 缩放后的图片文件
   */
  public static File zoomImage(File imageFile, int width, int height) throws IOException {
    BufferedImage src = ImageIO.read(imageFile);
    // TYPE_INT_RGB has no alpha channel, so any transparency in the source is lost; width and
    // height must be positive or the constructor throws.
    BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = dst.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    // Drawing into the full width x height box stretches the source to fit, so its aspect ratio is
    // not kept.
    g.drawImage(src, 0, 0, width, height, null);
    g.dispose();

    // PNG keeps the rescaled page lossless; the file is removed when the program ends.
    File zoomed = File.createTempFile("zoom_", ".png");
    zoomed.deleteOnExit();
    ImageIO.write(dst, "png", zoomed);
    return zoomed;
  }
}
