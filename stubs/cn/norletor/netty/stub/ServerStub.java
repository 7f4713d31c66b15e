/*
 * Each line is either the plain heartbeat, which is echoed back unencrypted, or a JSON object
 * whose data field is AES text under the secret. The rs reply carries a dash-free random UUID as
 * d. Actions listed in COMMANDS, and unknown actions, get no answer. Outgoing messages are wrapped
 * the same way and end with CRLF.
 */
package cn.norletor.netty.stub;

import cn.norletor.netty.common.constant.ActionCode;
import cn.norletor.netty.common.request.RequestParam;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.util.AlgorithmUtil;

import com.google.gson.Gson;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static cn.norletor.netty.common.constant.ActionCode.*;

/**
 * Stand-in for the operator's server (运营方服务器的替身), which commands the machines and can't be
 * had here. It is not that server: it answers the handshake and every request with its reply code,
 * prints what the clients send, and sends each line typed on its standard input to every client as
 * a server command. Arguments: port (default 9999) and app secret (default 0123456789abcdef).
 */
public class ServerStub {

    public static final int DEFAULT_PORT = 9999;

    public static final String DEFAULT_SECRET = "0123456789abcdef";

    //服务器下发的指令，客户端只回执
    private static final Set<ActionCode> COMMANDS = EnumSet.of(B, UB, PR, SPI, BSPI, BS, OD, AG, CVK, EQB, ESB, RAS);

    private static final String HEARTBEAT = "{\"data\":\"heartbeat\"}";

    private static final Gson gson = new Gson();

    private final int port;

    private final String secret;

    private final EventLoopGroup group = new NioEventLoopGroup(2);

    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    private Channel server;

    public ServerStub(int port, String secret) {
        this.port = port;
        this.secret = secret;
    }

    public static void main(String[] args) throws Exception {
        ServerStub stub = new ServerStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_SECRET);
        stub.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, CharsetUtil.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                stub.push(line.trim());
            }
        }
    }

    public void start() throws InterruptedException {
        server = new ServerBootstrap().group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LineBasedFrameDecoder(1024 * 100),
                                new StringDecoder(CharsetUtil.UTF_8), new StringEncoder(CharsetUtil.UTF_8),
                                new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    public void channelActive(ChannelHandlerContext ctx) {
                                        clients.add(ctx.channel());
                                        print("客户端连接：" + ctx.channel().remoteAddress());
                                    }

                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String line) throws Exception {
                                        read(ctx.channel(), line);
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                        print("处理消息出错：" + cause);
                                    }
                                });
                    }
                })
                .bind(port).sync().channel();
        print("服务器替身已启动，端口：" + port);
    }

    public void stop() throws InterruptedException {
        server.close().sync();
        clients.close().sync();
        group.shutdownGracefully().sync();
    }

    /**
     * 把一条消息 {"a":…,"p":…,"k":…} 加密后发给所有客户端
     */
    public void push(String message) throws Exception {
        clients.writeAndFlush(frame(message));
    }

    /**
     * 输出收发的消息
     */
    protected void print(String text) {
        System.out.println(text);
    }

    private void read(Channel channel, String line) throws Exception {
        if (HEARTBEAT.equals(line.trim())) {
            channel.writeAndFlush(HEARTBEAT + "\r\n");
            return;
        }
        String data = (String) gson.fromJson(line, Map.class).get("data");
        String text = AlgorithmUtil.aesDecrypt(data, secret);
        print("收到：" + text);
        RequestParam request = gson.fromJson(text, RequestParam.class);
        ResponseParam response = new ResponseParam();
        if (RS.getCode().equals(request.getA())) {
            response.setA(RS.getReCode());
            response.setP(Collections.singletonMap("d", UUID.randomUUID().toString().replace("-", "")));
            channel.writeAndFlush(frame(gson.toJson(response)));
            return;
        }
        for (ActionCode code : ActionCode.values()) {
            if (code.getCode().equals(request.getA()) && !COMMANDS.contains(code)) {
                response.setA(code.getReCode());
                response.setK(request.getK());
                channel.writeAndFlush(frame(gson.toJson(response)));
            }
        }
    }

    private String frame(String message) throws Exception {
        print("发送：" + message);
        return gson.toJson(Collections.singletonMap("data", AlgorithmUtil.aesEncrypt(message, secret))) + "\r\n";
    }
}
