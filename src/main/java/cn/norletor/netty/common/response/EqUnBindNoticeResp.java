package cn.norletor.netty.common.response;

/**
 * 设备解绑
 */
public class EqUnBindNoticeResp {

}
