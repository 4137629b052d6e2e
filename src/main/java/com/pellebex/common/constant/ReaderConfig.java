/*
 * Option tables for the reader, chosen by index. Each title size is the body size at the same
 * index plus 12, and the SMALL to BIG constants repeat entries 1 to 3 of the two size tables.
 */
package com.pellebex.common.constant;

/**
 * 阅读器的字号、行距（像素）和背景色
 */
public class ReaderConfig {
    /** 正文字号选项 */
    public static final int[] FONT_SIZE_ARRAY = {36, 42, 48, 54, 60, 66};
    /** 标题字号选项，与正文一一对应 */
    public static final int[] TITLE_ARRAY = {48, 54, 60, 66, 72, 78};
    /** 行距选项 */
    public static final int[] LINE_ARRAY = {10, 20, 30, 40, 50};
    /** 背景色选项 */
    public static final String[] COLOR = {"#FFFFFF", "#F5EBD0", "#E3EDCD", "#DCE2F1", "#F2E6E6"};

    /** 默认的字号选项（FONT_SIZE_ARRAY 的下标） */
    public static final int FONT_SIZE1 = 1;
    /** 默认的行距选项（LINE_ARRAY 的下标） */
    public static final int LINE_SPACE1 = 1;

    /**
     * The default index 1 picks body 42 and title 54.
     */
    public static final int SMALL = 42;
    public static final int MEDIUM = 48;
    public static final int BIG = 54;
    public static final int TITLE_SMALL = 54;
    public static final int TITLE_MEDIUM = 60;
    public static final int TITLE_BIG = 66;
}
