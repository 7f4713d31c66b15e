package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.PayInfoChannelParam;

/**
 * 启动结果中的一个仓位：仓位号、数量、金额
 */
public class EqStartResultDetailParam extends PayInfoChannelParam {
}
