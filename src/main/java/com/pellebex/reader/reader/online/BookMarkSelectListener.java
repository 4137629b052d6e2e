/*
 * Callback through which the bookmark list reports the bookmark the user tapped.
 */
package com.pellebex.reader.reader.online;

import com.pellebex.common.model.db.entity.BookMark;

public interface BookMarkSelectListener {
    void select(BookMark markReadBean);
}
