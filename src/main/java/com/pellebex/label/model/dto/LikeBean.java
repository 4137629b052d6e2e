/*
 * Holds a list of like records, each a plain holder of public String fields with no accessors.
 */
package com.pellebex.label.model.dto;

import java.util.List;

public class LikeBean {

    /**
     * Null until assigned; callers must check before iterating.
     */
    public List<Like> data;

    /**
     * Declared as a non-static inner class, so constructing one in code needs an enclosing
     * LikeBean instance.
     */
    public class Like {

        public String id;
        public String uid;
        public String uname;
        public String mid;
        public String tid;
        public String zid;
        public String face;
        public String facesize;
        public String type;
        public String fid;
        public String title;
        public String picurl;
        public String posttime;
        public String postdate;
        public String forum;
        public String iflike;
        public String extra;
        public String shopname;
        public String shopurl;
    }
}
