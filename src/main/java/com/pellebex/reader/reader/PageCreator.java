package com.pellebex.reader.reader;

import com.pellebex.common.model.db.entity.PageArtice;

/**
 * Lays out text into pages and draws them into PageView's bitmaps; the reader dialogs change its
 * look through this interface.
 */
public interface PageCreator {

    void setNightMode(boolean isNightMode);

    void setFontSize(int fontSize, int titleFontSize);

    int getFontSize();

    void setLineSpace(int lineSpace);

    int getLineSpace();

    void setArtice(boolean isPre, PageArtice pageArtice);
}
