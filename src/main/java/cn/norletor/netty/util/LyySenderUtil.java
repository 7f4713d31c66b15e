/*
 * Sends messages and heartbeats as CRLF-terminated JSON over a Netty channel context kept in a
 * static registry keyed by name. A context must be registered first, through init or addChannel,
 * because every send looks up ClientConstants.LOCAL_CHANNEL and throws when it is absent. Standard
 * messages are AES-encrypted with the app secret, put in a map, turned into JSON by one shared
 * Gson instance and written as UTF-8 bytes.
 */
package cn.norletor.netty.util;

import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.constant.ErrorCode;
import cn.norletor.netty.common.exception.LyyException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LyySenderUtil {

    private static final Gson gson = new GsonBuilder().create();

    /**
     * Concurrent map, so registration and lookup may run on different threads; a later put under
     * the same name replaces the earlier context.
     */
    private static final ConcurrentHashMap<String, ChannelHandlerContext> CHANELS = new ConcurrentHashMap<>();

    /**
     * 发送标准消息
     *
     * @param appid     应用唯一标识
     * @param appSecret 应用管理秘钥
     * @param content   消息内容
     */
    public static boolean sendMsg(String appid, String appSecret, String content) {
        // Null content or secret returns false without sending anything, while a null appid only
        // leaves out the app key.
        if (content == null || appSecret == null) return false;

        try {
            String sc = AlgorithmUtil.aesEncrypt(content, appSecret);
            Map<String, String> param = new HashMap<>();
            if (appid != null) {
                param.put("app", appid);
            }
            param.put("data", sc);
            // The JSON carries the ciphertext under data, plus app when one was given; a missing
            // local channel throws inside send and ends up as false here.
            return send(param);
        } catch (Exception e) {
            LogUtil.printLog(String.format("同步信息失败：%s", e.getMessage()), ClientConstants.LogLevel.ERROR);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送标准消息
     *
     * @param appSecret 应用管理秘钥
     * @param content   消息内容
     */
    public static boolean sendMsg(String appSecret, String content) {
        return sendMsg(null, appSecret, content);
    }

    /**
     * 发送心跳
     */
    public static boolean sendHeartbeat() {
        String heartbeat = "{\"data\":\"heartbeat\"}";
        try {
            // Only encoding failures are caught here, so the LyyException for an unregistered
            // local channel reaches the caller.
            return send(heartbeat);
        } catch (UnsupportedEncodingException e) {
            LogUtil.printLog(String.format("发送心跳失败：%s", e.getMessage()), ClientConstants.LogLevel.ERROR);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化系统通道的上下文
     */
    public static boolean init(ChannelHandlerContext context) {
        return addChannel(ClientConstants.LOCAL_CHANNEL, context);
    }

    /**
     * 添加指定通道
     */
    public static boolean addChannel(String channleName, ChannelHandlerContext context) {
        CHANELS.put(channleName, context);
        return true;
    }

    public static ChannelHandlerContext loadContext(String key) {
        ChannelHandlerContext channelHandlerContext = CHANELS.get(key);
        // Never returns null: an unknown name raises CHANNEL_NOT_FOUND instead.
        if (channelHandlerContext == null) {
            throw new LyyException(ErrorCode.CHANNEL_NOT_FOUND);
        }
        return channelHandlerContext;
    }

    private static boolean send(Map<String, String> param) throws UnsupportedEncodingException {
        if (param == null) return false;
        return send(gson.toJson(param));

    }

    private static boolean send(String content) throws UnsupportedEncodingException {
        // CRLF ends each message as a line, so the receiver can tell back-to-back messages apart.
        content += "\r\n";
        ChannelHandlerContext channelHandlerContext = loadContext(ClientConstants.LOCAL_CHANNEL);
        ByteBuf echo = Unpooled.directBuffer();
        echo.writeBytes(content.getBytes("UTF-8"));
        // The write's future is not awaited, so true means the bytes were queued, not delivered.
        channelHandlerContext.writeAndFlush(echo);
        return true;
    }
}
