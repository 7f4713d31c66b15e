/*
 * Takes decoded lines at the end of the client pipeline, passes each to the MsgHandler, and reacts
 * to connection lifecycle events. On activation it initialises LyySenderUtil with the channel
 * context and then calls MsgProducer.getSignRandom. On deactivation it calls NettyClient.connect
 * again, so any closing of the channel, including the one after a caught exception, leads to a new
 * connection attempt.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.exception.LyyException;
import cn.norletor.netty.msg.MsgProducer;
import cn.norletor.netty.msg.handler.MsgHandler;
import cn.norletor.netty.util.LogUtil;
import cn.norletor.netty.util.LyySenderUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

/**
 * 处理服务器返回的消息
 *
 */
public class NettyClientHandler extends ChannelInboundHandlerAdapter {

    private NettyClient client;

    private MsgHandler msgHandler;

    public NettyClientHandler(NettyClient client, MsgHandler msgHandler) {
        this.client = client;
        this.msgHandler = msgHandler;
    }


    /**
     * 客户端读到服务器发来的消息
     *
     * @param ctx
     * @param msg
     * @throws Exception
     */
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        LogUtil.printLog(String.format("receive msg: %s", msg.toString()), ClientConstants.LogLevel.INFO);
        //处理消息
        try {
            // Handling errors are caught here so that they are only logged and never reach
            // exceptionCaught, which would close the channel.
            msgHandler.handler(ctx, msg.toString());
        } catch (Exception e) {
            LogUtil.printLog(String.format("解析消息出错：%s", e.getMessage()), ClientConstants.LogLevel.ERROR);
            e.printStackTrace();
        } finally {
            //扔掉消息
            ReferenceCountUtil.release(msg);
        }
    }


    /**
     * 建立连接时
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LogUtil.printLog(String.format("channelActive: channelid=%s, remoteAddress=%s", ctx.channel().id(), ctx.channel().remoteAddress()), ClientConstants.LogLevel.INFO);
        super.channelActive(ctx);
        //初始化
        LyySenderUtil.init(ctx);

        MsgProducer.getSignRandom(null);

    }


    /**
     * 失去连接时
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        LogUtil.printLog(String.format("channelInActive: channelid=%s, remoteAddress=%s", ctx.channel().id(), ctx.channel().remoteAddress()), ClientConstants.LogLevel.INFO);
        // connect returns without waiting and builds a new channel on the shared event loop; this
        // handler instance stays with the closed channel.
        client.connect();
        super.channelInactive(ctx);
    }


    /**
     * 出现异常
     *
     * @param ctx
     * @param cause
     * @throws Exception
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // LyyException and its subclasses, such as ServerHeartbeatException, are logged by code
        // and message without a stack trace; any other error also prints its trace.
        if (cause instanceof LyyException) {
            LyyException exception = (LyyException) cause;
            LogUtil.printLog(String.format("catch exception: code = %s, message = %s", exception.getCode(), exception.getMessage())
                    , ClientConstants.LogLevel.ERROR);
        } else {
            LogUtil.printLog(String.format("catch exception: %s", cause.getMessage()), ClientConstants.LogLevel.ERROR);
            cause.printStackTrace();
        }
        // Closing fires channelInactive, which reconnects.
        ctx.close();
    }
}
