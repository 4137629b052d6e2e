/*
 * Reads a response whose data field holds one article: the base parse sets the result code, then
 * the data object becomes an ArticleDetail.
 */
package com.pellebex.reader.reader.bean;

import com.cybetix.moduleutils.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnLineArticleBean extends ReaderBaseBean {
    @Expose
    @SerializedName("data")
    private JsonElement jsonElement;

    public ArticleDetail mArticle;

    @Override
    public void parase() {
        super.parase();
        // Null or non-object data leaves mArticle null.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            mArticle = JsonUtil.getBean(jsonElement.toString(), ArticleDetail.class);
        }
    }
}
