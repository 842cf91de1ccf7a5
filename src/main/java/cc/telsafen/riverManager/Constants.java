package cc.telsafen.riverManager;

/**
 *
 * 常量
 */

public class Constants {
    // 获取电话权限请求码
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
}
