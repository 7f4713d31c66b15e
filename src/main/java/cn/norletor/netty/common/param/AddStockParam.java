package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 一键补货时的参数
 */
public class AddStockParam extends UniqueCodeParam {
}
