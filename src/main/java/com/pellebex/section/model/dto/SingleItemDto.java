package com.pellebex.section.model.dto;

/**
 * A section to choose: its name, its icon and whether it is the chosen one.
 */
public class SingleItemDto {

    private String title;
    private int icon;
    private boolean select;

    public SingleItemDto(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
