package com.Evrabex.UpFile;

import com.Evrabex.UpFile.Entity.FormFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volley文件上传
 */
public class Upload {

	/**
	 * volley文件上传
	 * @param url  上传的路径
     * @param fileslist    实体集合
     * @param params    文件的附加参数
     * @param listener    上传结果回调
	 */
    public static PostUploadRequest  uploadImg(String url,ArrayList<? extends com.Evrabex.UpFile.Entity.FormFile> fileslist, Map<String, String> params, ResponseListener listener) {



            // The list is passed as a raw List; listener gets both the success response and Volley
            // errors. The request is returned unqueued.
            PostUploadRequest postrequest = new PostUploadRequest(url,(List) fileslist,params, listener);//自己ResponseListener接口
            return postrequest;

    }


}
