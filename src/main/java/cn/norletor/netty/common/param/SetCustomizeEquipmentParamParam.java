package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 自定义参数设置 - 回执
 */
public class SetCustomizeEquipmentParamParam extends UniqueCodeParam {
}
