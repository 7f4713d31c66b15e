package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 下发App版本 - 回执
 */
public class AppVersionNoticeParam extends UniqueCodeParam {
}
