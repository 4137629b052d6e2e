/*
 * Holds one task's id, title, description, icon and factor, which reuses TaskBean.FactorBean;
 * there are getters only and no setter or constructor, so nothing in this class assigns the
 * fields.
 */
package com.pellebex.qmliketask.model.dto;

/**
 * The task offered on the old home page.
 */
public class HomeTaskListDto {

    private String id;
    private String title;
    private String description;
    private String icon;
    private TaskBean.FactorBean factor;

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

    public TaskBean.FactorBean getFactor() {
        return factor;
    }
}
