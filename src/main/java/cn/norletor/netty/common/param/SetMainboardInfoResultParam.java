package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 下发仓位设置 - 回执
 */
public class SetMainboardInfoResultParam extends UniqueCodeParam {
}
