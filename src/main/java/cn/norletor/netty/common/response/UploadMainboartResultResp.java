package cn.norletor.netty.common.response;

/**
 * 上传设备状态 - 回执
 */
public class UploadMainboartResultResp {

}
