/*
 * Shopping detail JSON result that also carries a PageDto for paging the comment list, kept in
 * commentListpage beside the inherited payload.
 */
package com.pellebex.label.model.dto;

import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.common.model.dto.PageDto;

public class ShoppingResult extends JsonResult<ShoppingDetailDto> {

    private PageDto commentListpage;

    public PageDto getCommentListpage() {
        return commentListpage;
    }

    public void setCommentListpage(PageDto commentListpage) {
        this.commentListpage = commentListpage;
    }
}
