
/*
 * Runs the program's Main, Tes_Sign and TextUtils entry points end to end and checks what they
 * print. draw renders known text into a JPEG at the path the program reads, run captures the entry
 * point's output, and assertFields looks for each labelled field in that output. Each file-based
 * test skips itself when a real file already stands at its path. It deletes its drawn file
 * afterwards, so the next test starts with no file there.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Runs the program's three mains as a user starts them, on pages drawn here, and reads what they print. */
public class JobsTest {

  /**
   * Shared by readPage and mainWithoutThePageSaysSo; the second expects the file to be absent,
   * which holds because readPage always deletes the page in its finally block.
   */
  static final File PAGE = new File("/home/user/ocr/bdc2.jpg");
  static final String HEADER = "苏(2018)南京市不动产权第0012345号";
  // Row i of Main's fields, at y = 285 + i * 245.
  static final String[] ROWS = {"王小明", "单独所有", "南京市玄武区中山路1号"};
  // Lines of the other-rights region, from y = 2490; together they pass clearFormat's 120 characters.
  static final String[] OTHER = {"专有建筑面积89.5平方米", "套内建筑面积79.3平方米", "分摊建筑面积10.2平方米",
      "房屋竣工时间2015年", "宗地面积3000平方米", "房屋结构钢筋混凝土结构", "共有宗地面积300平方米"};

  /** Draws {@code text} in black on a white {@code width} x {@code height} image scaled by {@code scale}. */
  static void draw(File file, int width, int height, double scale, Consumer<Graphics2D> text) throws Exception {
    BufferedImage img = new BufferedImage((int) (width * scale), (int) (height * scale), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    // The transform is scaled after the canvas is sized, so callers give positions in full-page
    // units; at scale 0.5 the image is 1295 x 1951 and every string lands at the same relative
    // place.
    g.scale(scale, scale);
    g.setColor(Color.BLACK);
    g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, 60));
    text.accept(g);
    g.dispose();
    // Creates the cut directory that tesSignReadsTheWholeCut draws into when it does not exist
    // yet.
    file.getParentFile().mkdirs();
    ImageIO.write(img, "jpg", file);
  }

  static String run(Executable main) throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush and UTF-8 here match the decoding done after the run, so Chinese output survives
    // capture; the finally block restores the real stream even when main throws.
    System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
    try {
      main.execute();
    } finally {
      System.setOut(out);
    }
    String printed = buf.toString(StandardCharsets.UTF_8);
    // The captured text is echoed so it still appears in the test log.
    out.print(printed);
    return printed;
  }

  static String readPage(double scale) throws Throwable {
    assumeFalse(PAGE.exists(), "a real page stands at " + PAGE);
    // A 2590 x 3903 page with the header, the first rows and the other-rights lines.
    draw(PAGE, 2590, 3903, scale, g -> {
      g.drawString(HEADER, 150, 200);
      for (int i = 0; i < ROWS.length; ++i) {
        // The offset of 160 puts each string's baseline inside its row's band rather than on the
        // band's top edge.
        g.drawString(ROWS[i], 526, 285 + i * 245 + 160);
      }
      for (int i = 0; i < OTHER.length; ++i) {
        // Lines start 130 below the region top and step 140 apart, so all seven fall inside the
        // other-rights region.
        g.drawString(OTHER[i], 526, 2490 + 130 + i * 140);
      }
    });
    try {
      return run(() -> Main.main(new String[0]));
    } finally {
      PAGE.delete();
    }
  }

  static void assertFields(String printed) {
    assertTrue(printed.contains("0-不动产权=" + HEADER), printed);
    assertTrue(printed.contains("1-权利人=" + ROWS[0]), printed);
    assertTrue(printed.contains("2-共有情况=" + ROWS[1]), printed);
    assertTrue(printed.contains("3-坐落=" + ROWS[2]), printed);
    // Main is expected to join the other-rights lines with no separator and end them with a comma.
    assertTrue(printed.contains("10-权利其他状况=" + String.join("", OTHER) + ","), printed);
    assertTrue(printed.contains("用时: "), printed);
  }

  @Test
  void mainReadsThePageRegionByRegion() throws Throwable {
    assertFields(readPage(1));
  }

  @Test
  void mainRescalesAPageOfAnotherWidth() throws Throwable {
    assertFields(readPage(0.5));
  }

  @Test
  void mainWithoutThePageSaysSo() throws Throwable {
    assumeFalse(PAGE.exists(), "a real page stands at " + PAGE);
    // trim removes the line break that follows the printed message.
    assertEquals("======== don't find this file! ========", run(() -> Main.main(new String[0])).trim());
  }

  @Test
  void tesSignReadsTheWholeCut() throws Throwable {
    File cut = new File("cut/bdc0_476_285.jpg");
    assumeFalse(cut.exists(), "a real cut stands at " + cut);
    draw(cut, 600, 200, 1, g -> g.drawString(ROWS[0], 50, 140));
    try {
      assertEquals(ROWS[0], run(() -> Tes_Sign.main(new String[0])).trim());
    } finally {
      cut.delete();
      // File.delete removes the directory only when it is empty, so an unrelated file left in cut
      // keeps the directory in place.
      cut.getParentFile().delete();
    }
  }

  @Test
  void textUtilsMainShowsTheSampleHeader() throws Throwable {
    String printed = run(() -> TextUtils.main(new String[0]));
    // Only the start and the end of TextUtils' sample output are checked, so the lines between
    // them are free to change.
    assertTrue(printed.startsWith("一伟(iegyPRieee4"), printed);
    assertTrue(printed.trim().endsWith("\n(4)"), printed);
  }
}
