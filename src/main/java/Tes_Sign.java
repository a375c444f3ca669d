/*
 * Runs Tesseract on the whole of one pre-cut image, using the same data path and languages as
 * Main, and prints the text through clearFormat, which yields an empty line when the raw result
 * exceeds 120 characters.
 */
import java.io.File;

import net.sourceforge.tess4j.ITesseract;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public class Tes_Sign {

  public static void main(String[] args) {
    File imageFile = new File("cut/bdc0_476_285.jpg");

    if (!imageFile.exists()) {
      System.out.println("======== don't find this file! ========");
      return;
    }

    ITesseract iTesseract = new Tesseract();
    iTesseract.setDatapath("./tessdata/");
    iTesseract.setLanguage("eng+chi_sim");

    try {
      String rslt = iTesseract.doOCR(imageFile);
      System.out.println(TextUtils.clearFormat(rslt));
    } catch (TesseractException e) {
      e.printStackTrace();
    }

  }
}
