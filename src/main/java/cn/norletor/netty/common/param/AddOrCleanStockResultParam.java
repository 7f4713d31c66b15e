package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 补货、清货 - 回执
 */
public class AddOrCleanStockResultParam extends UniqueCodeParam {
}
