/*
 * Returns the PageArtice before or after a given one.
 */
package com.pellebex.reader.reader;

import com.pellebex.common.model.db.entity.PageArtice;

public interface ArticeLoader {
    PageArtice getPreArtice(PageArtice curArtice);

    PageArtice getNextArtice(PageArtice curArtice);
}
