/*
 * Builds one NettyClient from arguments or defaults, with a handler that overrides only the login
 * hook. Once the server answers the login, that hook sends a coin upload and a pay code request
 * through static MsgProducer calls that take no client argument.
 */
package cn.norletor.netty.example;

import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.param.GetPayCodeParam;
import cn.norletor.netty.common.param.UploadCoinsParam;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.MsgProducer;
import cn.norletor.netty.msg.handler.AbstractMsgHandler;

import java.util.Arrays;

/**
 * 示例：嵌入本库的设备程序。参数：服务器地址（默认 127.0.0.1）、端口（默认 9999）、授权密钥。
 * 登录成功后上报投币并请求支付二维码，服务器的回复由 AbstractMsgHandler 的默认方法输出。
 */
public class ClientExample {

    public static void main(String[] args) {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        // A non-numeric second argument makes parseInt throw before any connection is tried.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9999;
        String appSecret = args.length > 2 ? args[2] : "0123456789abcdef";

        NettyClient client = new NettyClient("demo-app", appSecret, host, port, "SN-0001", new AbstractMsgHandler() {
            @Override
            protected boolean loginHandler(ResponseParam responseParam) {
                super.loginHandler(responseParam);
                UploadCoinsParam coins = new UploadCoinsParam();
                coins.setMainPosition("1");
                coins.setCoinsInc("2");
                coins.setCoinsTotal("10");
                MsgProducer.uploadCoins(coins);

                GetPayCodeParam payCode = new GetPayCodeParam();
                payCode.setSelectChannels(Arrays.asList("1", "3"));
                payCode.setUniqueKey("order-1");
                // The hook's result is the boolean that getPayCode returns.
                return MsgProducer.getPayCode(payCode);
            }
        });
        client.logLevel(ClientConstants.LogLevel.INFO);
        client.versionno("1.3.3");
        // Called last so the version is already set when the login message, which carries it, is
        // built.
        client.connect();
    }
}
