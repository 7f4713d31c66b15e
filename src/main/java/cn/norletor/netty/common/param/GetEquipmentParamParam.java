package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 参数查询时的参数
 */
public class GetEquipmentParamParam extends UniqueCodeParam {
}
