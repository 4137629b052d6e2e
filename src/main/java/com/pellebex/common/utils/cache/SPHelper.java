/*
 * Keeps the reader's settings in the private "reader_setting" preferences file behind one shared
 * instance. Each getter and setter opens the file anew through sp(), so no preferences object is
 * cached between calls. Setters save with apply(), which writes in the background, and getters
 * fall back to fixed defaults while a key has never been written.
 */
package com.pellebex.common.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybetix.moduleutils.utils.AppUtils;
import com.pellebex.common.constant.ReaderConfig;

/**
 * 阅读器的设置（SharedPreferences "reader_setting"）：字号、标题字号、行距、翻页模式、朗读音色和语速、
 * 以及旧版本按章节保存的书签位置
 */
public class SPHelper {
    private static final String NAME = "reader_setting";
    private static final String FONT_SIZE = "font_size";
    private static final String TITLE_FONT_SIZE = "title_font_size";
    private static final String LINE_SPACE = "line_space";
    private static final String READ_MODE = "read_mode";
    private static final String SPEAKER = "speaker";
    private static final String SPEED = "speed";
    private static final String BOOKMARK_START = "_start";
    private static final String BOOKMARK_END = "_end";

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final SPHelper INSTANCE = new SPHelper();

    public static SPHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The file is opened through the context from AppUtils, so that context must be available
     * before any getter or setter runs.
     */
    private SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        // The default is the entry of ReaderConfig.FONT_SIZE_ARRAY at index FONT_SIZE1, so
        // changing either constant changes the size shown to users who never picked one.
        return sp().getInt(FONT_SIZE, ReaderConfig.FONT_SIZE_ARRAY[ReaderConfig.FONT_SIZE1]);
    }

    public void setFontSize(int fontSize) {
        sp().edit().putInt(FONT_SIZE, fontSize).apply();
    }

    public void setTitleFontSize(int titleFontSize) {
        sp().edit().putInt(TITLE_FONT_SIZE, titleFontSize).apply();
    }

    public int getLineSpace() {
        // The fallback is taken from ReaderConfig.LINE_ARRAY at index LINE_SPACE1, the same way
        // the font size default is.
        return sp().getInt(LINE_SPACE, ReaderConfig.LINE_ARRAY[ReaderConfig.LINE_SPACE1]);
    }

    public void setLineSpace(int lineSpace) {
        sp().edit().putInt(LINE_SPACE, lineSpace).apply();
    }

    /**
     * 翻页模式，默认 1（仿真翻页）
     */
    public int getReadMode() {
        return sp().getInt(READ_MODE, 1);
    }

    public void setReadMode(int readMode) {
        sp().edit().putInt(READ_MODE, readMode).apply();
    }

    /**
     * 朗读音色：true 为男声
     */
    public boolean getSpeaker() {
        return sp().getBoolean(SPEAKER, false);
    }

    public void setSpeaker(boolean speaker) {
        sp().edit().putBoolean(SPEAKER, speaker).apply();
    }

    /**
     * 朗读语速（0-15），默认 5
     */
    public int getSpeed() {
        return sp().getInt(SPEED, 5);
    }

    public int getBookmarkStart(String chapterId) {
        // The key is the chapter id followed by "_start", so chapter "12" reads "12_start"; a
        // chapter with nothing saved gives 0.
        return sp().getInt(chapterId + BOOKMARK_START, 0);
    }

    public int getBookmarkEnd(String chapterId) {
        // Paired with the start key: chapter "12" reads "12_end", and 0 when absent.
        return sp().getInt(chapterId + BOOKMARK_END, 0);
    }
}
