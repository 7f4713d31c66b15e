/*
 * Each constant pairs a fixed string code with a message; the heartbeat test expects the log to
 * contain "code = " followed by the timeout code.
 */
package cn.norletor.netty.common.constant;

/**
 * 错误编码
 */
public enum ErrorCode {

    CHANNEL_NOT_FOUND("1001", "未找到通道，连接尚未建立"),
    SERVER_HEARTBEAT_TIMEOUT("1002", "服务器心跳失效");

    private String code;
    private String msg;

    ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
