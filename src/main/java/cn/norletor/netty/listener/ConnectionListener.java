/*
 * Completion callback for a connect attempt. On success it logs the remote address; on failure it
 * logs the cause and schedules client.connect again after RECONNECT_SECONDS on the failed
 * channel's event loop.
 */
package cn.norletor.netty.listener;

import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.util.LogUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.TimeUnit;

/**
 * 连接监听：连接失败时隔几秒重新连接
 */
public class ConnectionListener implements ChannelFutureListener {

    //重连间隔（秒）
    private static final int RECONNECT_SECONDS = 3;

    private NettyClient client;

    public ConnectionListener(NettyClient client) {
        this.client = client;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        if (future.isSuccess()) {
            LogUtil.printLog(String.format("连接服务器成功：%s", future.channel().remoteAddress()), ClientConstants.LogLevel.INFO);
            return;
        }
        // getMessage can be null, which format prints as "null".
        LogUtil.printLog(String.format("连接服务器失败，%s秒后重连：%s", RECONNECT_SECONDS, future.cause().getMessage()), ClientConstants.LogLevel.ERROR);
        // Scheduled rather than called inline, so the retry waits the interval and runs later on
        // the event loop.
        future.channel().eventLoop().schedule(client::connect, RECONNECT_SECONDS, TimeUnit.SECONDS);
    }
}
