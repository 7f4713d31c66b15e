/*
 * Turns idle events into heartbeat traffic. A writer-idle event sends a heartbeat right away, and
 * a reader-idle event is thrown as ServerHeartbeatException so it travels the pipeline's exception
 * path.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.constant.ErrorCode;
import cn.norletor.netty.common.exception.ServerHeartbeatException;
import cn.norletor.netty.util.LogUtil;
import cn.norletor.netty.util.LyySenderUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 心跳处理：写空闲时发送心跳，读空闲时视为服务器心跳失效
 */
public class NettyClientHeartbeatHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            if (state == IdleState.WRITER_IDLE) {
                LogUtil.printLog("发送心跳", ClientConstants.LogLevel.DEBUG);
                // The sender is a static call given no context, and the early return keeps this
                // event from reaching later handlers.
                LyySenderUtil.sendHeartbeat();
                return;
            }
            if (state == IdleState.READER_IDLE) {
                //交给 NettyClientHandler.exceptionCaught 关闭通道，断开后重连
                throw new ServerHeartbeatException(ErrorCode.SERVER_HEARTBEAT_TIMEOUT);
            }
        }
        // ALL_IDLE events and non-idle events are passed on unchanged.
        super.userEventTriggered(ctx, evt);
    }
}
