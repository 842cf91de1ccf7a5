/*
 * URL fragments for the server and its front-end pages; callers concatenate them, putting MAIN
 * first.
 */
package cc.telsafen.riverManager;

/**
 *
 * 所有需要访问的URL
 */

public class UrlConstants {
    /**
     * 服务器域名
     */
    public static String MAIN = "https://app-server.example/";


    /**
     * Relative front-end paths, each with a hash route after "#", so that MAIN plus one of them
     * gives a full page address.
     */
    public static String WEB_LOGIN_URL = "front/riverChief/index.html?#/login";
    public static String WEB_WORKSHEETLIST_URL = "front/riverChief/index.html?#/main/workSheet/workSheetList";
    public static String WEB_ADDRESSBOOK_URL = "front/riverChief/index.html?#/main/AddressBook";
    public static String WEB_INFOMATION_URL = "front/riverChief/index.html?#/main/information/informationList";
    public static String WEB_USERCENTER_URL = "front/riverChief/index.html?#/main/myHome/userCenter";
    /**
     * app更新检查
     */
    public static String APP_UPDATE_CHECK_URL = "admin/updateinfo/updateapp.do";
    /**
     * PARAM_TOKEN starts the query string and PARAM_TYPE continues it, so PARAM_TOKEN must come
     * first.
     */
    public static String PARAM_TOKEN = "?token=";
    public static String PARAM_TYPE = "&type=";

}
