package cn.norletor.netty.common.param;

/**
 * 获取二维码时的参数
 **/
public class GetQrCodeParam {
}
