/*
 * Models navigation data read from JSON: one section under the JSON key "public" and a map of
 * further sections under "common". Each section holds a name and a list of entries. getData
 * flattens these into one list, with the "public" section first followed by the map's values,
 * typed through the MultipleDto base. Entries are plain string holders, one of which also comes
 * from a "public" key.
 */
package com.pellebex.account.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigationDto extends MultipleDto {

    /**
     * public is a Java keyword, so the field has another name and the annotation maps it to the
     * JSON key.
     */
    @SerializedName("public")
    private Navigation publicX;
    private Map<String, Navigation> common;

    public Navigation getPublicX() {
        return publicX;
    }

    public void setPublicX(Navigation publicX) {
        this.publicX = publicX;
    }

    public Map<String, Navigation> getCommon() {
        return common;
    }

    /**
     * Builds a new list on every call: publicX first, then each value of common in the map's
     * iteration order. With publicX P and a map iterating "a" to A, then "b" to B, the result is
     * [P, A, B]. A null publicX is added as a null element, and a null common throws
     * NullPointerException.
     */
    public List<Navigation> getData(){
        List<Navigation> base = new ArrayList<>();
        base.add(publicX);

        for (Map.Entry<String, Navigation> entry : common.entrySet()){
            base.add(entry.getValue());
        }
        return base;
    }

    public void setCommon(Map<String, Navigation> common) {
        this.common = common;
    }

    public static class Navigation extends MultipleDto{

        private String cname;
        private List<DataBean> data;

        /**
         * Takes the type value handed to MultipleDto together with the section name; the entry
         * list is set separately through setData.
         */
        public Navigation(int type, String cname) {
            super(type);
            this.cname = cname;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        /**
         * Every value is kept as the string read from JSON, vieworder and creattime included; no
         * numeric or date parsing happens here.
         */
        public static class DataBean {

            private String id;
            private String cid;
            private String title;
            private String descrip;
            /**
             * Mapped from the JSON key "public" for the same keyword reason as the outer field.
             */
            @SerializedName("public")
            private String publicX;
            private String imgurl;
            private String vieworder;
            private String creattime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescrip() {
                return descrip;
            }

            public void setDescrip(String descrip) {
                this.descrip = descrip;
            }

            public String getPublicX() {
                return publicX;
            }

            public void setPublicX(String publicX) {
                this.publicX = publicX;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getVieworder() {
                return vieworder;
            }

            public void setVieworder(String vieworder) {
                this.vieworder = vieworder;
            }

            public String getCreattime() {
                return creattime;
            }

            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }
        }
    }
}
