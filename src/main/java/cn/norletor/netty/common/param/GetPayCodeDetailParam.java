/*
 * Adds nothing to PayInfoChannelParam; it is the element type of
 * GetPayCodeParamRefactor.selectChannels.
 */
package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.PayInfoChannelParam;

public class GetPayCodeDetailParam extends PayInfoChannelParam {
}
