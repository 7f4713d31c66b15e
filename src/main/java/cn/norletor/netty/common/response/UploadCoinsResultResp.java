package cn.norletor.netty.common.response;

/**
 * 投币记录 - 回执
 */
public class UploadCoinsResultResp {
}
