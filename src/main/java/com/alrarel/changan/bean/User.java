/*
 * Gson-mapped user data: phone, token, memberID, nick and true names, and protraitImg. The four
 * constants are plain strings. HEAD_IMAGE holds "headImage", which does not match the protraitImg
 * field name.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

public class User {
	
	@Expose
	public String phone;
	
    @Expose
    public String token;
    
    @Expose
    public String memberID;
    
    @Expose
    public String nickName;
    
    @Expose
    public String trueName;
    
    @Expose
    public String protraitImg;

    public static final String TOKEN = "token";
    public static final String PHONE = "phone";
    public static final String HEAD_IMAGE = "headImage";
    public static final String TRUE_NAME = "trueName";

}
