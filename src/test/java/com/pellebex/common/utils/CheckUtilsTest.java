/*
 * Exercises the static CheckUtils helpers with pairs of accepted and rejected inputs, each
 * assertion independent of the others. The shared ApiServer is touched once before the class,
 * though no assertion here goes through it.
 */
package com.pellebex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellebex.common.model.dto.PageDto;
import com.pellebex.stubserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CheckUtils' rules on good and bad input: links pasted with text, ID card and phone numbers,
 * Chinese text, chapter titles, file kinds and the last page of a list.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUtilsTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @Test
    public void extractsTheFirstLinkOfASharedText() {
        // Only the first http(s) link is returned, ending at the space before the full-width
        // comma; text without a link, and empty text, give an empty string rather than null.
        assertEquals("https://m.example.com/p/12?a=1&b=2",
                CheckUtils.extractUrl("快来看 https://m.example.com/p/12?a=1&b=2 ，复制打开 http://other.example.com"));
        assertEquals("", CheckUtils.extractUrl("没有链接的文字"));
        assertEquals("", CheckUtils.extractUrl(""));
        assertTrue(CheckUtils.checkURL("http://a.b/c"));
        // Only the http and https schemes pass checkURL; isVideoUrl accepts the .m3u8 address
        // despite its surrounding spaces and rejects the .html one.
        assertFalse(CheckUtils.checkURL("ftp://a.b/c"));
        assertTrue(CheckUtils.isVideoUrl(" https://v.example.com/a.m3u8 "));
        assertFalse(CheckUtils.isVideoUrl("https://v.example.com/a.html"));
    }

    @Test
    public void checksIdentityPhoneAndText() {
        // An 18-character number ending in X passes; 16 characters, and null, are rejected without
        // throwing.
        assertTrue(CheckUtils.checkIdentityCard("11010519491231002X"));
        assertFalse(CheckUtils.checkIdentityCard("1101051949123100"));
        assertFalse(CheckUtils.checkIdentityCard(null));
        assertTrue(CheckUtils.isMobileCorrect("13812345678"));
        assertFalse(CheckUtils.isMobileCorrect("12812345678"));
        // checkIsTwoChinese holds when two Chinese characters stand next to each other, as in
        // "ab中文", but not when they are split, as in "a中b文".
        assertTrue(CheckUtils.checkIsTwoChinese("ab中文"));
        assertFalse(CheckUtils.checkIsTwoChinese("a中b文"));
        assertTrue(CheckUtils.checkArticle("第12章 重逢"));
        assertTrue(CheckUtils.checkArticle("Chapter 3"));
        assertFalse(CheckUtils.checkArticle("第二天 天气晴"));
        // trim removes ordinary and full-width (U+3000) spaces everywhere, not only at the ends;
        // supplementEmpty pads "ab" to length 4 by putting two full-width spaces between its
        // characters.
        assertEquals("ab", CheckUtils.trim(" a\u3000 b "));
        assertEquals("a\u3000\u3000b", CheckUtils.supplementEmpty("ab", 4));
    }

    @Test
    public void filesAndPages() {
        assertTrue(CheckUtils.isDocument("报告.pdf"));
        assertFalse(CheckUtils.isDocument("图片.png"));
        assertEquals(".txt", CheckUtils.getExtension("书.TXT"));
        assertEquals("书", CheckUtils.clearExtension("书.zip"));
        assertTrue(CheckUtils.isCompressionBook("/d/书.rar"));
        // 45 rows at 20 a page span three pages, so page 3 is the last and page 2 is not.
        assertTrue(CheckUtils.isLastPage(new PageDto("45", "20", "3")));
        assertFalse(CheckUtils.isLastPage(new PageDto("45", "20", "2")));
        // Text that is not a number parses to 0 instead of throwing.
        assertEquals(0, CheckUtils.parseInt("x1"));
    }
}
