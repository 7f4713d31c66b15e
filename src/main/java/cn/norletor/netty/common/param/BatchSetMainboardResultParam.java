package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 批量下发仓位设置 - 回执
 */
public class BatchSetMainboardResultParam extends UniqueCodeParam {
}
