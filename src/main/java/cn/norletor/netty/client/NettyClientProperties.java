package cn.norletor.netty.client;

import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.msg.handler.AbstractLogHandler;

/**
 * NettyClient可配置属性
 *
 */
public class NettyClientProperties {

    /**
     * 日志等级
     */
    public static int logLevel = ClientConstants.LogLevel.INFO.value();

    /**
     * handler替代日志输出
     */
    public static AbstractLogHandler logHandler = new AbstractLogHandler();

    /**
     * 版本号
     */
    public static String versionno = "1.3.3";
}
