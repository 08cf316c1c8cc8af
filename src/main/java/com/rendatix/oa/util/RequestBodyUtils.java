/*
 * Wraps plain strings and local image files as OkHttp request bodies typed multipart/form-data for
 * multipart uploads.
 */
package com.rendatix.oa.util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    /**
     * 将普通的字符串数据封装成 RequestBody
     */
    public static RequestBody createRequestBody(String descriptionString) {
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);
    }

    /**
     * @des 创建图片上传的请求
     */
    public static Map<String, RequestBody> createImgRequestBody(String ImageKey, List<String> imgAddress) {
        Map<String, RequestBody> imgQuest = new HashMap<String, RequestBody>();
        for (int i = 0; i < imgAddress.size(); i++) {
            File file = new File(imgAddress.get(i));
            // The key closes the quoted part name and adds a filename attribute when placed inside
            // name="...": key img and index 0 give img"; filename="0icon.png, so each file gets a
            // distinct key. An empty list yields an empty map.
            imgQuest.put(ImageKey + "\"; filename=\"" + i + "icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgAddress.get(i))));
        }
        return imgQuest;
    }

}
