/*
 * Prints a message to standard output only when the level's numeric value is at least the log
 * level configured in NettyClientProperties.logLevel.
 */
package cn.norletor.netty.msg.handler;

import cn.norletor.netty.client.NettyClientProperties;
import cn.norletor.netty.common.constant.ClientConstants;

public class AbstractLogHandler {

    public void handlerLog(String msg, ClientConstants.LogLevel level) {
        if (level.value() >= NettyClientProperties.logLevel) {
            System.out.println(msg);
        }
    }

}
