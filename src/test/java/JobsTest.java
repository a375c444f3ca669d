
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

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Runs the program's three mains as a user starts them, on pages drawn here, and reads what they print. */
public class JobsTest {

  static final File PAGE = new File("/home/user/ocr/bdc2.jpg");
  static final String HEADER = "苏(2018)南京市不动产权第0012345号";
  // Row i of Main's fields, at y = 285 + i * 245.
  static final String[] ROWS = {"王小明", "单独所有", "南京市玄武区中山路1号"};

  /** Draws a certificate page of 2590 x 3903 scaled by {@code scale}, with the header and the first rows. */
  static void drawPage(File file, double scale) throws Exception {
    BufferedImage img = new BufferedImage((int) (2590 * scale), (int) (3903 * scale), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    g.scale(scale, scale);
    g.setColor(Color.BLACK);
    g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, 60));
    g.drawString(HEADER, 150, 200);
    for (int i = 0; i < ROWS.length; ++i) {
      g.drawString(ROWS[i], 526, 285 + i * 245 + 160);
    }
    g.dispose();
    file.getParentFile().mkdirs();
    ImageIO.write(img, "jpg", file);
  }

  static String run(Executable main) throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
    try {
      main.execute();
    } finally {
      System.setOut(out);
    }
    String printed = buf.toString(StandardCharsets.UTF_8);
    out.print(printed);
    return printed;
  }

  static String readPage(double scale) throws Throwable {
    assumeFalse(PAGE.exists(), "a real page stands at " + PAGE);
    drawPage(PAGE, scale);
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
    assertEquals("======== don't find this file! ========", run(() -> Main.main(new String[0])).trim());
  }

  @Test
  void tesSignReadsTheWholeCut() throws Throwable {
    File cut = new File("cut/bdc0_476_285.jpg");
    assumeFalse(cut.exists(), "a real cut stands at " + cut);
    BufferedImage img = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 600, 200);
    g.setColor(Color.BLACK);
    g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, 60));
    g.drawString(ROWS[0], 50, 140);
    g.dispose();
    cut.getParentFile().mkdirs();
    ImageIO.write(img, "jpg", cut);
    try {
      assertEquals(ROWS[0], run(() -> Tes_Sign.main(new String[0])).trim());
    } finally {
      cut.delete();
      cut.getParentFile().delete();
    }
  }

  @Test
  void textUtilsMainShowsTheSampleHeader() throws Throwable {
    String printed = run(() -> TextUtils.main(new String[0]));
    assertTrue(printed.startsWith("一伟(iegyPRieee4"), printed);
    assertTrue(printed.trim().endsWith("\n(4)"), printed);
  }
}
