/*
 * Models a server reply read with Gson: code, message and pageElement come from the JSON keys
 * status, message and page, while headers and mPage are set in code. After deserializing, call
 * parase() to turn pageElement into a Page; until then mPage stays null.
 */
package android.volley.msg;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Msg {

    public static final int FILE_NOT_FOUND_ERROR    = -9997;
    public static final int NETWORK_ERROR_TYPE_DATA_PRASE = -9998;
    public static final int NETWORK_ERROR_TYPE_NETWORK_ERROR = -9999;
    /**
     * TLV_OK is the only code that httpCheck and isSuccessFul treat as success.
     */
    public static final int TLV_OK = 20000;

    @Expose
    @SerializedName(value = "status")
    private int code;

    @Expose
    @SerializedName(value = "message")
    private String message;

    /**
     * Has no serialized name, so it is filled only through setHeaders.
     */
    private Map<String, String> headers;

    @Expose
    @SerializedName(value = "page")
    public JsonElement pageElement;

    public Page mPage;

    public Msg() {
    }

    /**
     * @return true : 内容请求http请求成功,服务端业务未知
     * false: 内容请求http请求失败
     */
    public boolean httpCheck() {
        return TLV_OK == code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // Falls back to a fixed Chinese text meaning content failed to load when the reply had no
        // message.
        return message == null ? "内容加载失败" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccessFul() {
        return code == TLV_OK;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Builds a Page only when page holds a JSON object; a missing or non-object element leaves
     * mPage unchanged.
     */
    public void parase() {
        if (pageElement != null && pageElement.isJsonObject()) {
            JsonObject page = pageElement.getAsJsonObject();
            mPage = new Page();
            mPage.total = page.get("total").getAsString();
            mPage.page = page.get("page").getAsString();
            mPage.pagesize = page.get("pagesize").getAsString();
        }
    }

    public static class Page {
        public String total;
        public String page;
        public String pagesize;

        public boolean hasNext() {
            // Counts the items shown up to the current page: page 2 with pagesize 10 gives 20,
            // which is below a total of 45, so this returns true.
            return Integer.parseInt(page) * Integer.parseInt(pagesize) < Integer.parseInt(total);
        }

        public int getTotalPage(){
            try {
                // Rounds up: total 45 with pagesize 10 leaves remainder 5, giving 4 + 1 = 5 pages,
                // while total 40 gives exactly 4.
                int totalPage =
                        Integer.parseInt(total) % Integer.parseInt(pagesize) == 0 ?
                                Integer.parseInt(total) / Integer.parseInt(pagesize)
                                :
                                Integer.parseInt(total) / Integer.parseInt(pagesize) + 1;
                return totalPage;
            }catch (NumberFormatException e) {
                e.printStackTrace();
                // Any field that is not a number reports a single page.
                return 1;
            }
        }

        public boolean isFirstPage() {
            // Page 1, and any value at or below it such as 0, counts as the first page.
            return Integer.parseInt(page) <= 1;
        }

    }
}
