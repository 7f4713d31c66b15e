/*
 * An unchecked exception whose code and message are copied from an ErrorCode when it is built.
 * getMessage is overridden to return that message because neither constructor passes it to
 * RuntimeException; the two-argument form also records a cause.
 */
package cn.norletor.netty.common.exception;

import cn.norletor.netty.common.constant.ErrorCode;

/**
 * 项目异常
 */
public class LyyException extends RuntimeException {

    private String code;

    private String message;

    public LyyException(ErrorCode errorCode) {
        this.code = errorCode.getCode();
        this.message = errorCode.getMsg();
    }

    public LyyException(ErrorCode errorCode, Throwable cause){
        super(cause);
        this.code = errorCode.getCode();
        this.message = errorCode.getMsg();
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
