/*
 * Generic wrapper for a parsed reply; getData returns null when the reply held no data.
 */
package cc.telsafen.riverManager;

/**
 *
 * 服务器返回的通用结构 {"data":{...}}
 */

public class BaseResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
