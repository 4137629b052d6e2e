/*
 * One online catalogue entry: its map key, title and chapter id.
 */
package com.pellebex.reader.reader.bean;

import java.io.Serializable;

public class Catalogues implements Serializable {
    public String key;
    public String title;
    public String chapterid;
}
