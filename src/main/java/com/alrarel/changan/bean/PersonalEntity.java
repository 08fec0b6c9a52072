/*
 * The member's portrait picture address and phone number, as exposed strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PersonalEntity implements Serializable {
    @Expose public String protraitImg;
    @Expose public String phone;
}
