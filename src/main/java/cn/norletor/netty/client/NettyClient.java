/*
 * Opens a TCP connection to the configured server with Netty and builds the pipeline that splits,
 * decodes and dispatches incoming lines. Address and credentials live in static fields, so they
 * are shared by every instance. connect makes a fresh Bootstrap on each call but reuses one
 * two-thread event loop, and NettyClientHandler calls it again whenever the channel goes inactive.
 * The setter methods write process-wide values into NettyClientProperties.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.listener.ConnectionListener;
import cn.norletor.netty.msg.handler.AbstractLogHandler;
import cn.norletor.netty.msg.handler.MsgHandler;
import cn.norletor.netty.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * Netty客户端
 *
 */
public class NettyClient {

    //授权APPID
    public static String appid;

    //SN唯一编码
    public static String uuid;

    //授权密钥
    public static String appSecret;

    //服务器地址
    private static String HOST;

    //端口
    private static Integer PORT;

    //线程池组
    private EventLoopGroup loop = new NioEventLoopGroup(2);

    //消息处理
    private MsgHandler msgHandler;

    /**
     * Although written through this, the first five assignments go to static fields, so building a
     * second client replaces the host, port and credentials seen by the first.
     */
    public NettyClient(String appid, String appSecret, String HOST, Integer PORT, String uuid, MsgHandler msgHandler) {
        this.appid = appid;
        this.appSecret = appSecret;
        this.HOST = HOST;
        this.PORT = PORT;
        this.uuid = uuid;
        this.msgHandler = msgHandler;
    }


    /**
     * 连接服务器
     */
    public void connect() {
        try {

            // A new Bootstrap and handler are created on each call while loop stays the same
            // group, so repeated reconnects add no new threads.
            Bootstrap bootstrap = new Bootstrap();
            final NettyClientHandler handler = new NettyClientHandler(this, msgHandler);
            bootstrap.group(loop)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)  //禁用Nagle的一个算法，理论上手动放到缓冲区的数据都应该直接发送的
                    .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        // Runs once per new channel; handlers are added in order, so each inbound
                        // line passes idle detection, is cut at its newline, becomes a String,
                        // passes the heartbeat handler and reaches handler last.
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            ChannelPipeline p = ch.pipeline();
                            //心跳
                            p.addLast(new IdleStateHandler(ClientConstants.READ_HEART_SECOND, ClientConstants.WRITE_HEART_SECONDS, 0, TimeUnit.SECONDS));
                            //customize decoder
                            p.addLast(new LineBasedFrameDecoder(1024*100));
                            // Receives frames from the LineBasedFrameDecoder above, which rejects
                            // any line longer than 102400 bytes (1024*100) before its newline.
                            p.addLast(new StringDecoder());
                            p.addLast(new NettyClientHeartbeatHandler());

                            //自定义handler
                            p.addLast(handler);
                        }
                    });

            // Start the client.
            ChannelFuture f = bootstrap.connect(HOST, PORT);

            //断开重连监听
            f.addListener(new ConnectionListener(this));

            f.channel().closeFuture();

        } catch (Exception e) {
            // Only errors thrown while setting up reach this catch; connect is asynchronous, so a
            // refused or timed-out connection is reported through the future and its listener.
            LogUtil.printLog(String.format("启动链接失败: %s", e.getMessage()), ClientConstants.LogLevel.ERROR);
            e.printStackTrace();
        }
    }

    /**
     * 设置日志LEVEL
     *
     * @param level
     */
    public void logLevel(ClientConstants.LogLevel level) {
        // Stores ordinal()+1, so DEBUG is 1, INFO 2 and ERROR 3; the field is static and applies
        // to all clients.
        NettyClientProperties.logLevel = level.value();
    }

    /**
     * Handler代替日志输出
     *
     * @param logHandler
     */
    public void logHandler(AbstractLogHandler logHandler) {
        // Replaces the static default AbstractLogHandler for the whole process.
        NettyClientProperties.logHandler = logHandler;
    }

    /**
     * 版本号
     *
     * @param versionno
     */
    public void versionno(String versionno) {
        NettyClientProperties.versionno = versionno;
    }
}
