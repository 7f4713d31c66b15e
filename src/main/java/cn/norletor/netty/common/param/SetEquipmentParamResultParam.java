package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 参数设置 - 回执
 */
public class SetEquipmentParamResultParam extends UniqueCodeParam {
}
