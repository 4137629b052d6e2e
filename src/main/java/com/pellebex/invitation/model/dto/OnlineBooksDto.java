/*
 * Pairs an attachment id with a list of entries, each holding an id and a name, all read through
 * getters only.
 */
package com.pellebex.invitation.model.dto;

import java.util.List;

/**
 * 附件中可在线阅读的文件（readatt/pathdb）
 */
public class OnlineBooksDto {
    private String aid;
    private List<PathDbBean> pathdb;

    public String getAid() {
        return aid;
    }

    public List<PathDbBean> getPathdb() {
        return pathdb;
    }

    public static class PathDbBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
