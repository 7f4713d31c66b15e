package cn.norletor.netty.common.response;

/**
 * 设备启动结果 - 回执
 */
public class EqStartResultReResp {
}
