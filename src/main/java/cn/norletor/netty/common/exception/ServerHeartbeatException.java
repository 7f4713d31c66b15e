/*
 * Adds no state to LyyException, so NettyClientHandler.exceptionCaught logs it by code and message
 * like its parent.
 */
package cn.norletor.netty.common.exception;

import cn.norletor.netty.common.constant.ErrorCode;

/**
 * 服务器心跳失效异常
 **/
public class ServerHeartbeatException extends LyyException {
    public ServerHeartbeatException(ErrorCode errorCode) {
        super(errorCode);
    }

    public ServerHeartbeatException(ErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
