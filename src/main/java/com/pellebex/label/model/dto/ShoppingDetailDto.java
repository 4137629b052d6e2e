/*
 * Holds the parsed data for a shopping detail screen and turns it into a flat, typed list of
 * display rows. The SerializedName annotations map JSON keys whose names differ from the field
 * names, while commentList is matched by its own name. getList builds the row list on its first
 * call from keys, product, userinfo, tiezi and commentList, then caches it, so those fields must
 * hold their final values before that call. The nested FavorBean carries the favorite record as a
 * large set of text values.
 */
package com.pellebex.label.model.dto;

import com.google.gson.annotations.SerializedName;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailDto {
    /**
     * Read from the JSON key tpc_tag; the field and accessor names differ from the key, so a
     * change of key needs only a change to the annotation.
     */
    @SerializedName("tpc_tag")
    private List<String> keys;
    /**
     * Read from the key favor, and exposed as getTiezi.
     */
    @SerializedName("favor")
    private FavorBean tiezi;
    /**
     * Filled from the key weiboList despite its UserInfo type; the annotation, not the field name,
     * decides which key is read.
     */
    @SerializedName("weiboList")
    private UserInfo userinfo;
    /**
     * Read from the key pic into a ListProduct.
     */
    @SerializedName("pic")
    private ListProduct product;
    /**
     * Has no annotation, so it is matched by its field name; it is left null when that key is
     * absent.
     */
    private List<Comment> commentList;
    /**
     * Cache for getList; null until the first call and never rebuilt afterwards, since nothing
     * else assigns it.
     */
    private ArrayList<ShoppingDetailItem> list;

    /**
     * Lazily builds the rows: one header, then one comment-count row, then one row per comment.
     * With three comments the result has five rows: the header, a count of 3, and three comment
     * rows; with a null or empty commentList it has two rows and the count is 0. Later calls
     * return the same list object, so a caller that modifies it changes what every later caller
     * sees.
     */
    public List<ShoppingDetailItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
            ShoppingDetailHeaderItem header = new ShoppingDetailHeaderItem();
            // keys and product are passed to the header only when non-null, leaving the header's
            // own defaults in place otherwise, whereas userinfo and tiezi are passed even when
            // null.
            if (keys != null) {
                header.setKeys(keys);
            }
            if (product != null) {
                header.setProduct(product);
            }
            header.setUserInfo(userinfo);
            header.setTiezi(tiezi);
            // item types: 1 header, 2 comment count, 3 comment
            list.add(new ShoppingDetailItem(1, header));
            // The count is taken once, at build time; later changes to commentList do not update
            // this row.
            list.add(new ShoppingDetailItem(2, commentList == null ? 0 : commentList.size()));
            // The isEmpty check only skips an empty loop; the count row above is added regardless.
            if (commentList != null && !commentList.isEmpty()) {
                for (Comment comment : commentList) {
                    list.add(new ShoppingDetailItem(3, comment));
                }
            }
        }
        return list;
    }

    public List<String> getKeys() {
        return keys;
    }

    /**
     * Changes made after getList has run do not reach the cached header row.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public FavorBean getTiezi() {
        return tiezi;
    }

    /**
     * Like setKeys, this has no effect on rows that getList has already built.
     */
    public void setTiezi(FavorBean tiezi) {
        this.tiezi = tiezi;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * A new user info set after the first getList call is not seen by the cached header.
     */
    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public ListProduct getProduct() {
        return product;
    }

    /**
     * Replacing the product after getList has run leaves the header holding the earlier one.
     */
    public void setProduct(ListProduct product) {
        this.product = product;
    }

    /**
     * Returns the field itself, which may be null when the JSON had no commentList key.
     */
    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * Replacing the comments after getList has run leaves both the count row and the comment rows
     * unchanged.
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    /**
     * Static nested, so Gson or callers can create it without a ShoppingDetailDto instance; it has
     * no annotations, so each field is read from the JSON key of the same name.
     */
    public static class FavorBean {

        /**
         * Every field is a String, so the counts, flags and dates below all arrive as text and are
         * null when their key is missing.
         */
        private String tid;
        private String fid;
        private String icon;
        private String titlefont;
        private String author;
        private String authorid;
        private String subject;
        private String toolinfo;
        private String toolfield;
        private String ifcheck;
        private String type;
        private String postdate;
        private String lastpost;
        private String lastposter;
        /**
         * hits, replies, favors and shares look like counts but are kept as text; parse them
         * before doing arithmetic, and handle null and non-numeric values.
         */
        private String hits;
        private String replies;
        private String favors;
        private String modelid;
        private String shares;
        /**
         * topped, locked, digest and the if-prefixed values are likewise text, not booleans, so
         * test them by string comparison.
         */
        private String topped;
        private String topreplays;
        private String locked;
        private String digest;
        private String special;
        private String state;
        private String ifupload;
        private String ifmail;
        private String ifmark;
        private String ifshield;
        private String anonymous;
        private String dig;
        private String fight;
        private String ptable;
        private String ifmagic;
        private String ifhide;
        private String inspect;
        private String tpcstatus;
        private String specialsort;
        private String frommob;
        private String writer;
        private String lianzai;
        private String banggeng;
        private String bgusername;
        private String relevance;
        private String attachshow;
        private String jjwxcshow;
        private String appshow;
        /**
         * The underscore is part of the field name and so of the JSON key it matches; its
         * accessors keep it too.
         */
        private String check_hidden;
        /**
         * face and facesize are stored as separate text values, with no link enforced between
         * them.
         */
        private String face;
        private String facesize;

        /**
         * The getters and setters below only read and write their field; none parses, trims or
         * checks a value.
         */
        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitlefont() {
            return titlefont;
        }

        public void setTitlefont(String titlefont) {
            this.titlefont = titlefont;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getToolinfo() {
            return toolinfo;
        }

        public void setToolinfo(String toolinfo) {
            this.toolinfo = toolinfo;
        }

        public String getToolfield() {
            return toolfield;
        }

        public void setToolfield(String toolfield) {
            this.toolfield = toolfield;
        }

        public String getIfcheck() {
            return ifcheck;
        }

        public void setIfcheck(String ifcheck) {
            this.ifcheck = ifcheck;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPostdate() {
            return postdate;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        public String getLastpost() {
            return lastpost;
        }

        public void setLastpost(String lastpost) {
            this.lastpost = lastpost;
        }

        public String getLastposter() {
            return lastposter;
        }

        public void setLastposter(String lastposter) {
            this.lastposter = lastposter;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getFavors() {
            return favors;
        }

        public void setFavors(String favors) {
            this.favors = favors;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public String getShares() {
            return shares;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public String getTopped() {
            return topped;
        }

        public void setTopped(String topped) {
            this.topped = topped;
        }

        public String getTopreplays() {
            return topreplays;
        }

        public void setTopreplays(String topreplays) {
            this.topreplays = topreplays;
        }

        public String getLocked() {
            return locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIfupload() {
            return ifupload;
        }

        public void setIfupload(String ifupload) {
            this.ifupload = ifupload;
        }

        public String getIfmail() {
            return ifmail;
        }

        public void setIfmail(String ifmail) {
            this.ifmail = ifmail;
        }

        public String getIfmark() {
            return ifmark;
        }

        public void setIfmark(String ifmark) {
            this.ifmark = ifmark;
        }

        public String getIfshield() {
            return ifshield;
        }

        public void setIfshield(String ifshield) {
            this.ifshield = ifshield;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public String getDig() {
            return dig;
        }

        public void setDig(String dig) {
            this.dig = dig;
        }

        public String getFight() {
            return fight;
        }

        public void setFight(String fight) {
            this.fight = fight;
        }

        public String getPtable() {
            return ptable;
        }

        public void setPtable(String ptable) {
            this.ptable = ptable;
        }

        public String getIfmagic() {
            return ifmagic;
        }

        public void setIfmagic(String ifmagic) {
            this.ifmagic = ifmagic;
        }

        public String getIfhide() {
            return ifhide;
        }

        public void setIfhide(String ifhide) {
            this.ifhide = ifhide;
        }

        public String getInspect() {
            return inspect;
        }

        public void setInspect(String inspect) {
            this.inspect = inspect;
        }

        public String getTpcstatus() {
            return tpcstatus;
        }

        public void setTpcstatus(String tpcstatus) {
            this.tpcstatus = tpcstatus;
        }

        public String getSpecialsort() {
            return specialsort;
        }

        public void setSpecialsort(String specialsort) {
            this.specialsort = specialsort;
        }

        public String getFrommob() {
            return frommob;
        }

        public void setFrommob(String frommob) {
            this.frommob = frommob;
        }

        public String getWriter() {
            return writer;
        }

        public void setWriter(String writer) {
            this.writer = writer;
        }

        public String getLianzai() {
            return lianzai;
        }

        public void setLianzai(String lianzai) {
            this.lianzai = lianzai;
        }

        public String getBanggeng() {
            return banggeng;
        }

        public void setBanggeng(String banggeng) {
            this.banggeng = banggeng;
        }

        public String getBgusername() {
            return bgusername;
        }

        public void setBgusername(String bgusername) {
            this.bgusername = bgusername;
        }

        public String getRelevance() {
            return relevance;
        }

        public void setRelevance(String relevance) {
            this.relevance = relevance;
        }

        public String getAttachshow() {
            return attachshow;
        }

        public void setAttachshow(String attachshow) {
            this.attachshow = attachshow;
        }

        public String getJjwxcshow() {
            return jjwxcshow;
        }

        public void setJjwxcshow(String jjwxcshow) {
            this.jjwxcshow = jjwxcshow;
        }

        public String getAppshow() {
            return appshow;
        }

        public void setAppshow(String appshow) {
            this.appshow = appshow;
        }

        public String getCheck_hidden() {
            return check_hidden;
        }

        public void setCheck_hidden(String check_hidden) {
            this.check_hidden = check_hidden;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getFacesize() {
            return facesize;
        }

        public void setFacesize(String facesize) {
            this.facesize = facesize;
        }
    }
}
