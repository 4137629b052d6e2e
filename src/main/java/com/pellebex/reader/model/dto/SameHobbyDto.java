/*
 * Response wrapper whose data list holds users. Each DataBean carries uid, name, face and an
 * optional dig with one subject string. DataBean takes part in following through getUserId and in
 * list diffing through getDiffItemId and getDiffContent, and both are keyed on uid.
 */
package com.pellebex.reader.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * 同好：喜欢了同一本书的用户，dig 为其最近喜欢的一本
 */
public class SameHobbyDto {
    /**
     * Null until set. No empty list is created by default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IDiffInterface, IFollow {
        private String uid;
        private String username;
        private String face;
        private DigBean dig;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String getUserId() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public DigBean getDig() {
            return dig;
        }

        public void setDig(DigBean dig) {
            this.dig = dig;
        }

        @Override
        public String getDiffItemId() {
            return uid;
        }

        @Override
        public String getDiffContent() {
            // The dig's subject joins the content, so a user whose liked book changes counts as
            // changed. A null dig adds nothing instead of throwing.
            return uid + username + face + (dig == null ? "" : dig.getSubject());
        }
    }

    public static class DigBean {
        private String subject;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
