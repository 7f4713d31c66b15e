/*
 * Forwards each log message and its level to the static log handler held by NettyClientProperties.
 */
package cn.norletor.netty.util;

import cn.norletor.netty.client.NettyClientProperties;
import cn.norletor.netty.common.constant.ClientConstants;

public class LogUtil {

    public static void printLog(String msg, ClientConstants.LogLevel level) {
        NettyClientProperties.logHandler.handlerLog(msg, level);
    }

}
