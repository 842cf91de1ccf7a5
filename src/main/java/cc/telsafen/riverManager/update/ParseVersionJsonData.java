/*
 * Turns the version-check JSON into an UpdateAppResp. The constructor parses the outer response,
 * and takeVersionData extracts its data part.
 */
package cc.telsafen.riverManager.update;

import cc.telsafen.riverManager.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 *
 * 解析检查更新返回的json字符串
 */

public class ParseVersionJsonData {

    private BaseResponse<BaseResponse> baseResponse;

    public ParseVersionJsonData(String versionJsonData) {
        try {
            // If the text is not JSON, baseResponse stays null, and takeVersionData then returns
            // an empty object.
            baseResponse = new Gson().fromJson(versionJsonData, BaseResponse.class);
        } catch (JsonSyntaxException e) {
            // 不是json（如错误页），当作没有版本信息
        }
    }

    /**
     * 提取版本信息
     */
    public UpdateAppResp takeVersionData() {
        // Callers always get a non-null object, even when there is no data, so CheckUpdateTask can
        // call getters without a null check.
        UpdateAppResp versionInfo = new UpdateAppResp();
        if (baseResponse == null || baseResponse.getData() == null) {
            return versionInfo;
        }
        Gson gson = new Gson();
        // The outer parse used the raw class. Turning data back into JSON and parsing it with a
        // TypeToken converts it into an UpdateAppResp.
        String jsonStr = gson.toJson(baseResponse.getData());
        UpdateAppResp updateAppResp = gson.fromJson(jsonStr, new TypeToken<UpdateAppResp>(){}.getType());
        if (updateAppResp != null) {
            versionInfo.setUrl(updateAppResp.getUrl());
            versionInfo.setVersionCode(updateAppResp.getVersionCode());
            versionInfo.setVersionName(updateAppResp.getVersionName());
            versionInfo.setDescInfo(updateAppResp.getDescInfo());
            versionInfo.setIsforce(updateAppResp.getIsforce());
        }
        return versionInfo;
    }

}
