package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 支付结果 - 回执
 */
public class PayResultResultParam extends UniqueCodeParam {
}
