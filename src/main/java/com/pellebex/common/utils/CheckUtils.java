/*
 * Collects static helpers that validate and convert strings for the rest of the app: phone,
 * ID-card and URL checks, file-type tests by name suffix, lenient number parsing that falls back
 * to 0, page arithmetic on PageDto, chapter-heading detection and small text clean-ups. Many
 * helpers return false, 0 or the input itself for null or empty text, and the file-type patterns
 * are compiled once into static fields.
 */
package com.pellebex.common.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.common.model.dto.PageDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    /**
     * Used by matcher(): the text "lltxt" followed by one or more digits, found anywhere in the
     * input.
     */
    private static Pattern mPatternForDetailFindPost = Pattern.compile("lltxt[0-9]+");
    /**
     * Two or more consecutive CJK ideographs in the range U+4E00 to U+9FA5; find() lets them sit
     * anywhere in the text.
     */
    private static Pattern mPatternForCheckChinese = Pattern.compile("[\\u4e00-\\u9fa5]{2,}");
    /**
     * Each of these patterns requires the extension at the very end and is case-sensitive, so
     * "a.PDF" is not a PDF.
     */
    private static Pattern doc = Pattern.compile(".*\\.doc$|.*\\.docx$");
    private static Pattern xls = Pattern.compile(".*\\.xls$|.*\\.xlsx$");
    private static Pattern pdf = Pattern.compile(".*\\.pdf$");
    private static Pattern txt = Pattern.compile(".*\\.txt$");
    private static Pattern zip = Pattern.compile(".*\\.rar$|.*\\.zip$|.*\\.z7$");

    /**
     * Upper- and lower-case forms are listed separately, so a mixed-case ending such as "Mp4" does
     * not match.
     */
    private static Pattern video_url = Pattern.compile("^https?:.+(rm|rmvb|3gp|avi|mpeg|mpg|mkv|dat|asf|wmv|flv|mov|mp4|ogg|ogm|m3u8|RM|RMVB|3GP|AVI|MPEG|MPG|MKV|DAT|ASF|WMV|FLV|MOV|MP4|OGG|OGM|M3U8)$");


    /**
     * Eleven digits, a listed three-digit prefix plus eight more: "13812345678" matches while
     * "12812345678" does not; mobile must be non-null.
     */
    public static boolean isMobileCorrect(String mobile) {
        String str = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17([6-8]|0))|(18[0-9]))\\d{8}$"; //简单判断手机号规则
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    public static boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) return false;
        // Only the length is checked, so any eleven characters pass.
        boolean b = mobile.length() == 11;
        return b;
    }

    public static boolean checkEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBook(File file) {
        if (file == null) return false;
        String path = file.getAbsolutePath();
        if (checkEmpty(path)) return false;
        // Unlike isCompressionBook, a .txt file counts as a book here.
        return path.endsWith(".txt") || path.endsWith(".rar") || path.endsWith(".zip") || path.endsWith(".z7");
    }

    public static boolean isCompressionBook(File file) {
        if (file == null) return false;
        String path = file.getAbsolutePath();
        if (checkEmpty(path)) return false;
        return isRarBook(path) || isZipBook(path) || path.endsWith(".z7");
    }

    public static boolean isCompressionBook(String path) {
        if (checkEmpty(path)) return false;
        return isRarBook(path) || isZipBook(path) || path.endsWith(".z7");
    }

    public static boolean isZipBook(String path) {
        if (checkEmpty(path)) return false;
        if (path.endsWith("zip")) return true;
        return false;
    }


    public static boolean isRarBook(String path) {
        if (checkEmpty(path)) return false;
        if (path.endsWith("rar")) return true;
        return false;
    }

    public static String getExtension(String path) {
        if (checkEmpty(path)) return "";
        // The last dot starts the result, lower-cased: "dir/Book.TXT" gives ".txt"; no dot gives
        // "".
        int index = path.lastIndexOf(".");
        if (index < 0) return "";
        return path.substring(index).toLowerCase();
    }

    public static String clearExtension(String path) {
        if (checkEmpty(path)) return path;
        // Only lower-case .rar, .txt and .zip endings are removed; "a.ZIP" is returned unchanged.
        return path.replaceAll("\\.(rar|txt|zip)$", "");
    }

    public static int parseInt(String number) {
        if (checkEmpty(number)) return 0;
        // Any parse failure, such as "abc" or a value beyond int range, yields 0, the same as
        // empty input.
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isLastPage(PageDto total) {
        if (total == null) return false;
        // Ceiling division with the page size floored at 1: total 25 and size 10 give 2 plus 1 for
        // the remainder, so page 3 is the last; total 0 gives 0 pages.
        int page = total.getTotal() / Math.max(total.getPagesize(), 1);
        if (total.getTotal() % Math.max(total.getPagesize(), 1) != 0) page += 1;
        return total.getPage() == page;
    }

    public static double parseDouble(String money) {
        if (checkEmpty(money)) return 0;
        try {
            return Double.parseDouble(money);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isTxtBook(File file) {
        if (file == null) return false;
        return isTxtBook(file.getName());
    }

    public static boolean isTxtBook(String file) {
        if (checkEmpty(file)) return false;
        return file.endsWith(".txt") || file.endsWith(".TXT");
    }

    public static boolean checkEqual(String first, String second) {
        // null and "" count as equal; otherwise an empty first never equals a non-empty second.
        if (checkEmpty(first) && checkEmpty(second)) {
            return true;
        } else {
            if (checkEmpty(first)) {
                return false;
            } else {
                return first.equals(second);
            }
        }
    }

    public static String trim(String text) {
        QLog.e(text);
        if (checkEmpty(text)) return text;
        // Removes every ASCII space and every ideographic space (U+3000); tabs and line breaks
        // remain.
        return text.replaceAll(" +", "").replaceAll("    +", "").replaceAll("\u3000+", "");
    }

    public static boolean checkIsTwoChinese(String text) {
        Matcher matcher = mPatternForCheckChinese.matcher(text);
        return matcher.find();
    }

    public static boolean checkURL(String url) {
        if (checkEmpty(url)) return false;
        // The whole string must be http or https, then "://", then non-whitespace characters only.
        String patternUrl = "(http|https)://[\\S]*";
        return Pattern.matches(patternUrl, url);
    }

    public static Spanned getHtmlSpan(String source) {
        // Empty input gives an empty Spanned rather than null.
        if (checkEmpty(source)) return new SpannableStringBuilder("");
        return Html.fromHtml(source);
    }

    /**
     * A missing PageDto counts as page 1 of 1.
     */
    public static int getPage(PageDto page) {
        return page == null ? 1 : page.getPage();
    }

    public static int getTotalPage(PageDto page) {
        return page == null ? 1 : page.getTotalPage();
    }

    public static Matcher matcher(String url) {
        return mPatternForDetailFindPost.matcher(url);
    }

    public static boolean isFirstPage(PageDto page) {
        return page == null ? true : (page.getPage() == 1 ? true : false);
    }

    public static boolean checkArticle(String text) {
        if (TextUtils.isEmpty(text)) return false;
        // Three tests in order: a ☆ anywhere; then the whole text as a heading like "第十二章 开始" (第,
        // optional numerals, one of 章节卷集部篇回, whitespace, then anything); then "Chapter" anywhere,
        // case-sensitive. "第十二章" with no trailing whitespace fails the second test.
        Pattern p = Pattern.compile("(☆)(\\s*.*\\s*)(\n|\r|)*");
        Matcher m = p.matcher(text);
        if (m.find()) {
            return true;
        } else {
            Pattern p1 = Pattern.compile("(.*第)([一二三四五六七八九十百千万1234567890]*)[章节卷集部篇回](\\s{1,}.*)(\n|\r|)*");
            Matcher m1 = p1.matcher(text);
            if (m1.matches()) {
                return true;
            } else {
                Pattern p2 = Pattern.compile("(Chapter)(\\s*.*\\s*)(\n|\r|)*");
                Matcher m2 = p2.matcher(text);
                if (m2.find()) {
                    return true;
                } else {
                    return false;
                }
            }

        }
    }

    public static boolean checkIdentityCard(String text) {
        // Only the length of 18 is checked; the characters are not validated.
        return !TextUtils.isEmpty(text) && text.length() == 18;
    }

    /**
     * 获取字符串长度
     *
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public static int getTextLength(final String value) {

        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return value.length();
    }

    /**
     * Pads text to max characters by inserting ideographic spaces at its middle: "ab" with max 4
     * gives "a", two U+3000, "b"; when max is not above the length the text comes back as is. text
     * must be non-null.
     */
    public static String supplementEmpty(String text, int max) {
        int length = getTextLength(text);
        int gap = max - length;
        int half = length / 2;
        String str1 = text.substring(0, half);
        String str2 = text.substring(half);
        StringBuilder builder = new StringBuilder(str1);
        for (int i = 0; i < gap; i++) {
            builder.append("\u3000");
        }
        builder.append(str2);
        return builder.toString();
    }

    public static String removeHtmlSymbol(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String c = "(color)|([a-zA-Z0-9]{0,10}&[a-zA-Z0-9]{0,10};*)|((href)*\\&*(#)*[a-zA-Z0-9]{1,10};*)|(" +
                "color:#[a-zA-Z0-9]{1,10};*)|(stylecolor:#[a-zA-Z0-9]{1,10};*)";
        String result = text.replaceAll(c, "");
        return result;
    }

    public static String extractUrl(String url) {
        String regex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        List<String> list = new ArrayList<>();
        while (matcher.find())
            list.add(matcher.group());
        if (url.isEmpty())
            return url;
        return list.isEmpty() ? "" : list.get(0);
    }

    public static boolean isPDF(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return pdf.matcher(text).find();
    }

    public static boolean isDoc(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return doc.matcher(text).find();
    }

    public static boolean isXls(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return xls.matcher(text).find();
    }

    public static boolean isTxt(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return txt.matcher(text).find();
    }

    public static boolean isZip(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return zip.matcher(text).find();
    }

    public static boolean isDocument(String text) {
        if (TextUtils.isEmpty(text)) return false;
        // True for PDF, Word, Excel, plain-text or archive names.
        return (isPDF(text) || isDoc(text) || isTxt(text) || isZip(text)) || isPDF(text) || isXls(text);
    }

    public static boolean checkUrlSame(String url1, String url2) {
        // Splits on two slashes plus the next character; a URL with at most one "//" gives no more
        // than two pieces, nothing is appended, and the result is plain string equality.
        String[] split = url1.split("//.");
        String[] split1 = url2.split("//.");

        StringBuilder builder1 = new StringBuilder(url1);
        StringBuilder builder2 = new StringBuilder(url2);

        if (split.length > 2) {
            for (int i = 1; i < split.length; i++) {
                builder1.append(split[i]);
            }
        }
        if (split1.length > 2) {
            for (int i = 1; i < split1.length; i++) {
                builder2.append(split1[i]);
            }
        }
        return TextUtils.equals(builder1, builder2);
    }


    public static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Surrounding whitespace is trimmed before matching.
        return video_url.matcher(url.trim()).find();

    }
}
