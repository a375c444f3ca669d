/*
 * Cleans Tesseract output strings: clearFormat strips separators, formatShare and formatAddress
 * reduce a field to allowed characters or an empty string, and formatHeader rebuilds a certificate
 * header from four pieces it extracts independently from the same cleaned string.
 */
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

  /**
   * 去除识别字符串中的多余字符
   * （空格、竖线、中文双引号、换行符）；超过120个字符时返回空串
   * @param str
   * @return
   */
  public static String clearFormat(String str) {
    // The length test runs before stripping, so a 121-character result is dropped even if it is
    // mostly spaces, and a null input throws.
    if (str.length() > 120) {
      return "";
    }

    str = str.replace(" ", "");
    str = str.replace("|", "");
    str = str.replace("”", "");
    str = str.replace("“", "");
    str = str.replace("\n", "");
    return str;
  }

  /**
   * 检查字符串是否含有字母、数字、汉字以外的字符（或不足两个字符）
   * @param qString
   * @return
   */
  public static boolean hasSpecialChar(String qString) {
    if (qString != null) {
      qString = qString.trim();
      // matches() needs the whole trimmed string to be two or more ASCII letters, digits or CJK
      // characters from U+4E00 to U+9FA5, so "ab" gives false while "a" and "a-b" give true.
      String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5]{2,}";
      Pattern pattern = Pattern.compile(regex);
      Matcher match = pattern.matcher(qString);

      String r = qString.replaceAll("([^(0-9\\u4E00-\\u9FA5)]{2,})|(\\s)", "");
      System.out.println(r);

      if (match.matches()) {
        System.out.println(">>> 1");
        return false;
      } else {
        System.out.println(">>> 2");
        return true;
      }


    }
    return false;
  }

  /**
   * 处理 坐落(字符串)
   * @param address
   * @return
   */
  public static String formatAddress(String address) {

    if (!address.isEmpty()) {
      // Inside the brackets the parentheses are literal, so runs of two or more characters other
      // than digits, CJK and parentheses are removed along with all whitespace, while single stray
      // characters stay; "路12号 ab" becomes "路12号".
      address = address.replaceAll("([^(0-9\\u4E00-\\u9FA5)]{2,})|(\\s)", "");
      Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]");
      Matcher matcher = pattern.matcher(address);
      if (matcher.find()) {
        return address;
      }
      return "";
    }

    return "";
  }

  /**
   * 处理 共有情况(字符串)
   * @param shareInfo
   * @return
   */
  public static String formatShare(String shareInfo) {
    if (!shareInfo.isEmpty()) {
      shareInfo = shareInfo.replaceAll("\\s", "");
      // Any character left after whitespace removal that is not a word character, CJK or a
      // parenthesis rejects the whole field.
      Pattern pattern = Pattern.compile("[^(\\w\\u4E00-\\u9FA5)]");
      Matcher matcher = pattern.matcher(shareInfo);
      if (matcher.find()) {
        return "";
      }
      return shareInfo;
    }

    return "";
  }

  /**
   * 处理 不动产权证号标题(字符串)
   * @param header 原始标题
   * @return String
   */
  public static String formatHeader(String header) {
    if (!header.isEmpty()) {
      header = header.replaceAll("O|o", "0") ;
      header = header.replaceAll("l", "1");
      header = header.replaceAll("s|S", "3");
      header = header.replaceAll("一|二", "");
      header = header.replaceAll("([^(0-9\\u4E00-\\u9FA5)])|(\\s)", "");

      String s = "";
      String y = "";
      String c = "";
      String n = "";
      //省份简称：先取括号前的部分
      Pattern pattern = Pattern.compile("(.*)\\(");
      Matcher matcher = pattern.matcher(header);
      if (matcher.find()) {
        s = matcher.group();
      } else {
        pattern = Pattern.compile("(.*)\\)");
        matcher = pattern.matcher(header);
        if (matcher.find()) {
          s = matcher.group();
        }
      }

      String regExp = "(京|津|冀|晋|蒙|辽|吉|黑|沪|苏|浙|皖|闽|赣|鲁|豫|鄂|湘|粤|桂|琼|渝|川|蜀|黔|贵|滇|云|藏|陕|秦|甘|陇|青|宁|新|港|澳|台)";
      matcher = Pattern.compile(regExp).matcher(s.isEmpty() ? header: s);
      if(matcher.find()) {
        s = matcher.group();
      } else {
        s = "";
      }

      System.out.println("s= " + s);

      //括号中的年份
      matcher = Pattern.compile("\\([0-9]+\\)").matcher(header);
      if (matcher.find()) {
        y = matcher.group();
      } else {
        matcher = Pattern.compile("\\([0-9]+").matcher(header);
        if (matcher.find()) {
          y = matcher.group() + ")";
        } else {
          matcher = Pattern.compile("[0-9]+\\)").matcher(header);
          if (matcher.find()) {
            y = "(" + matcher.group();
          }
        }
      }

      if (y.isEmpty()) { //未找到括号时，取 "不动产权" 前面的数字
        // The greedy match runs to the last of these characters, and the first digit run before it
        // becomes the bracketed number.
        matcher = Pattern.compile(".*(不|动|产|权|第)").matcher(header); //查出"不动产权"
        if (matcher.find()) {
          y = matcher.group(); //取 "不动产权" 及前面的字符
          matcher = Pattern.compile("[0-9]+").matcher(y);
          if (matcher.find()) {
            y = "(" + matcher.group() + ")";
          } else {
            y = "";
          }
        }
      }
      System.out.println("y= " + y);

      // 查出 "不动产权" 前面的汉字 -- 地区名
      matcher = Pattern.compile("[(\\u4E00-\\u9FA5)]+?(不|动|产|权|第)").matcher(header);
      if (matcher.find()) {
        c = matcher.group(); // 查出 “xxxxx不动产权”; matcher.group(1)查出"不动产权"，matcher.group()查出"xxxxx不动产权"
        c = c.substring(0, c.length() - 1);
        c = c.replaceAll("\\(|\\)", "");
        //统一补全为 "不动产权第"
        c = c + "不动产权第";
      }
      System.out.println("c= " + c);

      //查出 "第"后面的数字 -- 编号
      matcher = Pattern.compile("(不|动|产|权|第)([0-9]+)").matcher(header);

      if (matcher.find()) {
        n = matcher.group(2) + "号";
      }
      System.out.println("n= " + n);

      // For "苏(12)南京市不动产权第345号", s is 苏 and y is (12). c is 南京市不动产权第, because the lazy match
      // starts at the closing parenthesis. n is 345号. The result is 苏(12)南京市不动产权第345号.
      header = s + y + c + n;
    }

    return header;
  }

  /**
   * With this sample, 一 is deleted and the letters are stripped, leaving 伟(4; no province or
   * region is found, so the output is just (4).
   */
  public static void main(String[] args) {
    String str = "一伟(iegyPRieee4";
    System.out.println(str);
    System.out.println(formatHeader(str));
  }

}
