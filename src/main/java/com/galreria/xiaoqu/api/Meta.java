package com.galreria.xiaoqu.api;

/**
 * The meta part of an ApiResult. error_message is never null; next_url is the next page's url,
 * null on the last page.
 */
public class Meta {
    private int code;
    private String error_message = "";
    private String next_url;

    public Meta() {
    }

    public Meta(int code, String error_message, String next_url) {
        this.code = code;
        this.error_message = error_message == null ? "" : error_message;
        this.next_url = next_url;
    }

    public int getCode() {
        return code;
    }

    public String getError_message() {
        return error_message == null ? "" : error_message;
    }

    public String getNext_url() {
        return next_url;
    }

    @Override
    public String toString() {
        return "Meta(code=" + code + ", error_message=" + error_message + ", next_url=" + next_url + ")";
    }
}
