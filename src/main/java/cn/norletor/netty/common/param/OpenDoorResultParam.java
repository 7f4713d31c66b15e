package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 开门 - 回执
 */
public class OpenDoorResultParam extends UniqueCodeParam {
}
