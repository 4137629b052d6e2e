package com.pellebex.qmliketask.model.dto;

import java.io.Serializable;

/**
 * A task of the task centre with the user's state in it (apply: apply, start, gain, finish, ...)
 * and what it asks (job: doPost, doSendGift, doUpdatedata).
 */
public class TaskBean implements Serializable {

    private String id;
    private String title;
    private String description;
    private String icon;
    private String apply;
    private String job;
    private FactorBean factor;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getApply() {
        return apply;
    }

    public String getJob() {
        return job;
    }

    public FactorBean getFactor() {
        return factor;
    }

    /**
     * What the task needs done: the section (fid) a post must go to.
     */
    public static class FactorBean implements Serializable {
        private String fid;

        public String getFid() {
            return fid;
        }
    }
}
