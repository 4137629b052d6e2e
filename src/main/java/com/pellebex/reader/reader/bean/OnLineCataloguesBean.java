/*
 * Turns the data.listdata object of a response, whose values are chapter objects, into the
 * catalogues list sorted by numeric chapter id. parase runs after Gson has filled the data field.
 * It lets the base class set the result code first, then rebuilds the list from scratch.
 */
package com.pellebex.reader.reader.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OnLineCataloguesBean extends ReaderBaseBean {
    public List<Catalogues> catalogues;
    @Expose
    @SerializedName("data")
    private JsonElement jsonElement;

    @Override
    public void parase() {
        super.parase();
        // The list is reset before any check, so missing or non-object data or listdata yields an
        // empty list rather than null.
        catalogues = new ArrayList<>();
        if (jsonElement == null) {
            return;
        }
        JsonObject jsonData = null;
        if (jsonElement.isJsonObject()) {
            JsonElement listData = jsonElement.getAsJsonObject().get("listdata");
            if (listData != null && listData.isJsonObject()) {
                jsonData = listData.getAsJsonObject();
            }
        }
        if (jsonData == null) {
            return;
        }

        Set<Map.Entry<String, JsonElement>> entries = jsonData.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            JsonElement value = entry.getValue();
            // Non-object values are skipped, and each object that is used must carry title and
            // chapterid, or getAsString is called on null.
            if (value != null && value.isJsonObject()) {
                JsonObject jsonObject = value.getAsJsonObject();
                Catalogues catalogues = new Catalogues();
                catalogues.key = entry.getKey();
                catalogues.title = jsonObject.get("title").getAsString();
                catalogues.chapterid = jsonObject.get("chapterid").getAsString();
                // The local variable shadows the field, hence this.catalogues.
                this.catalogues.add(catalogues);
            }
        }

        // Sort by numeric chapter id; unparsable ids count as 1
        Collections.sort(catalogues, new Comparator<Catalogues>() {
            @Override
            public int compare(Catalogues o1, Catalogues o2) {
                int i1 = 1;
                int i2 = 1;
                try {
                    i1 = Integer.parseInt(o1.chapterid);
                } catch (Exception e) {

                }

                try {
                    i2 = Integer.parseInt(o2.chapterid);
                } catch (Exception e) {

                }
                // The difference gives the order: ids "3" and "10" give 3 - 10 = -7, so "3" comes
                // first. Equal ids keep their relative order, because Collections.sort is stable.
                return i1 - i2;
            }
        });
    }
}
