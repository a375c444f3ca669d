
/*
 * Checks TextUtils' field cleaners on hand-made OCR-style strings. Most cases pair a well-formed
 * input with one that the method must repair or reject, and a rejected field comes back as an
 * empty string.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class TextUtilsTest {

  @Test
  void formatHeaderRebuildsTheCertificateNumber() {
    String header = "苏(2018)南京市不动产权第0012345号";
    assertEquals(header, TextUtils.formatHeader(header));
    // No brackets: the first digits before 不动产权 become the year.
    assertEquals(header, TextUtils.formatHeader("苏2018南京市不动产权第0012345号"));
    // O, l and s are misread digits.
    assertEquals("苏(2018)南京市不动产权第0012343号", TextUtils.formatHeader("苏(2Ol8)南京市不动产权第OO1234s号"));
  }

  @Test
  void clearFormatDropsStrayMarksAndOverlongText() {
    assertEquals("王小明", TextUtils.clearFormat("王 小|“明”\n"));
    // 121 characters is one past the 120-character limit, so the whole text is dropped rather than
    // cut short.
    assertEquals("", TextUtils.clearFormat("王".repeat(121)));
  }

  @Test
  void formatShareEmptiesOnAStrayCharacter() {
    assertEquals("单独所有", TextUtils.formatShare("单独 所有\n"));
    // A single trailing comma empties the whole share field instead of being stripped.
    assertEquals("", TextUtils.formatShare("单独所有,"));
  }

  @Test
  void formatAddressNeedsChinese() {
    assertEquals("南京市玄武区中山路1号", TextUtils.formatAddress("南京市 玄武区—— 中山路1号"));
    assertEquals("", TextUtils.formatAddress("abc 123"));
  }

  @Test
  void hasSpecialCharFlagsOtherCharactersAndShortText() {
    assertFalse(TextUtils.hasSpecialChar(" 南京abc12 "));
    assertTrue(TextUtils.hasSpecialChar("南京,"));
    assertTrue(TextUtils.hasSpecialChar("南"));
    // null counts as having no special character, while a one-character string is flagged as too
    // short.
    assertFalse(TextUtils.hasSpecialChar(null));
  }
}
