package cn.norletor.netty.common.response;

/**
 * 设备绑定
 */
public class EqBindNoticeResp {
}
