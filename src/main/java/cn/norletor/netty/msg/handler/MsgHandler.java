/*
 * Contract for handling one raw inbound string message from a Netty channel, returning whether it
 * was handled.
 */
package cn.norletor.netty.msg.handler;

import io.netty.channel.ChannelHandlerContext;

public interface MsgHandler {

    boolean handler(ChannelHandlerContext ctx, String msg) throws Exception;

}
