package com.pellebex.community.model.dto;

import java.util.List;

/**
 * Book list search result: cid identifies the list, cname and descx are its name and description,
 * pic the cover URLs of the books in it.
 */
public class SearchBookListDto {

    private String cid;
    private String cname;
    private String descx;
    private List<String> pic;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getDescx() {
        return descx;
    }

    public List<String> getPic() {
        return pic;
    }
}
