package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 获取App版本时的参数
 */
public class GetAppVersionParam extends UniqueCodeParam {
}
