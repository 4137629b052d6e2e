/*
 * Represents one post or reply as string fields and adapts them to three interfaces. The author id
 * serves as the followed user, and the optional downattach attachment supplies every download
 * value. tid, pid and a few content fields drive list diffing. The setters update the object in
 * place. dig and attention also feed getDiffContent, so changing either changes the string it
 * returns.
 */
package com.pellebex.invitation.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.reader.reader.bean.Article;

import java.util.List;

/**
 * 一楼：帖子本身（get_read 的 invitation）或一条回复（replies 中的一项，lou 为楼层）。
 * attention "1" 表示当前用户已关注作者；downattach 为帖子的附件，没有时为 null。
 * 下载统计按附件计（aid、name、attachurl）。
 */
public class InvitationDto extends MultipleDto implements IFollow, IStatisticDownload, IDiffInterface {
    private String tid;
    private String pid;
    private String fid;
    private String subject;
    private String content;
    private String authorid;
    private String author;
    private String face;
    private String postdate;
    private String dig;
    private String replies;
    private String tag;
    private String lou;
    private String attention;
    private DownattachBean downattach;
    private String bookName;
    private List<Article> articles;

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * fid is stored as a string and converted on each call through NumberUtils.toInt; the other id
     * fields are returned as raw strings.
     */
    public int getFid() {
        return NumberUtils.toInt(fid);
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getFace() {
        return face;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getDig() {
        return dig;
    }

    public void setDig(String dig) {
        this.dig = dig;
    }

    public String getReplies() {
        return replies;
    }

    public String getTag() {
        return tag;
    }

    public String getLou() {
        return lou;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public DownattachBean getDownattach() {
        return downattach;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    @Override
    public String getUserId() {
        return authorid;
    }

    /**
     * Each attachment-based getter follows this pattern: with no attachment it returns null
     * instead of throwing, so callers must handle a null aid, name, type and url.
     */
    @Override
    public String getAid() {
        return downattach == null ? null : downattach.getAid();
    }

    /**
     * Returns null unconditionally, unlike the other download getters, which depend on downattach.
     */
    @Override
    public String getCid() {
        return null;
    }

    @Override
    public String getName() {
        return downattach == null ? null : downattach.getName();
    }

    @Override
    public String getType() {
        return downattach == null ? null : downattach.getType();
    }

    /**
     * The url comes from the attachment's attachurl, not from any field of the post itself.
     */
    @Override
    public String getUrl() {
        return downattach == null ? null : downattach.getAttachurl();
    }

    @Override
    public String getDiffItemId() {
        // Joins the post and reply ids with a dash, e.g. tid 12 and pid 34 give 12-34. A null part
        // becomes the text null, so two items that both lack pid still differ by tid.
        return tid + "-" + pid;
    }

    @Override
    public String getDiffContent() {
        // Plain concatenation with no separator, so it reflects changes to these four fields only.
        // Edits to author, face or other fields leave it unchanged.
        return subject + content + dig + attention;
    }

    public static class DownattachBean {
        private String aid;
        private String name;
        private String attachurl;
        private String size;
        private String type;

        public String getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public String getAttachurl() {
            return attachurl;
        }

        public String getSize() {
            return size;
        }

        public String getType() {
            return type;
        }
    }
}
