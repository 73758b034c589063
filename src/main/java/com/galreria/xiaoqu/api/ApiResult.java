package com.galreria.xiaoqu.api;

/**
 * One answer of the backend: {"meta": {...}, "data": ...}. meta is never null, so a reply
 * without one reads as code 0 with an empty message.
 */
public class ApiResult<T> {
    private T data;
    private Meta meta;

    public ApiResult() {
    }

    public ApiResult(T data, Meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        if (meta == null) {
            meta = new Meta();
        }
        return meta;
    }

    /**
     * Code 0 is success; 401 is an expired session, 1 asks for VIP, 2 keeps an unlock dialog open.
     */
    public boolean isOk() {
        return getMeta().getCode() == 0;
    }

    @Override
    public String toString() {
        return "ApiResult(data=" + data + ", meta=" + meta + ")";
    }
}
