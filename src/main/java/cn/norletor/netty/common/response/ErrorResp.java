/*
 * No setter, so only reflection, such as JSON parsing, fills error.
 */
package cn.norletor.netty.common.response;

/**
 * 服务器拒绝消息时返回的错误
 */
public class ErrorResp {
    private String error;

    public String getError() {
        return error;
    }
}
