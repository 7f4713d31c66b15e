package cn.norletor.netty.common.param;

/**
 * 获取签名随机数时的参数
 **/
public class GetSignRandomParam {
}
